package converter.chinese.text;

import com.github.stuxuhai.jpinyin.ChineseHelper;

/**
 * Stand-in for the app's simplified-to-traditional Chinese converter (not published): the work
 * is done by the served jpinyin library's ChineseHelper.
 */
public class TextConverter {

    private static final TextConverter INSTANCE = new TextConverter();

    public static TextConverter getInstance() {
        return INSTANCE;
    }

    public String convertText(String text) {
        return ChineseHelper.convertToTraditionalChinese(text);
    }

    public char convertChar(char c) {
        return ChineseHelper.convertToTraditionalChinese(c);
    }
}
