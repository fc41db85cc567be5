/*
 * Converts text character by character into lowercase pinyin without tone marks. The output format
 * is set once in the constructor and reused for every call.
 */
package com.selvabex.tools;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音
 */
public class CharacterParser {
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /** The text in lowercase pinyin without tones ("张三" gives "zhangsan"); other characters kept. */
    public String getSpelling(String chs) {
        StringBuilder spelling = new StringBuilder();
        for (char c : chs.toCharArray()) {
            String[] pinyin = null;
            try {
                // Returns null for characters with no pinyin, such as Latin letters and digits,
                // which are then appended unchanged.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // LOWERCASE with WITHOUT_TONE is a valid combination.
            }
            if (pinyin != null && pinyin.length > 0)
                spelling.append(pinyin[0]);
            else
                spelling.append(c);
        }
        return spelling.toString();
    }
}
