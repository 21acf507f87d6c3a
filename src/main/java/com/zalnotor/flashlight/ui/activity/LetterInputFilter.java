/*
 * Only lets an edit through when the inserted text is exactly one ASCII letter or one space: "ab"
 * or a paste fails the whole-string match and becomes "", while null keeps the edit.
 */
package com.zalnotor.flashlight.ui.activity;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LetterInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Pattern patternLetter = Pattern.compile("[a-zA-Z]| $");
        Matcher matcherLetter = patternLetter.matcher(source.toString());
        if(!matcherLetter.matches()) {
            // 不做输入
            return "";
        }
        return null;
    }
}
