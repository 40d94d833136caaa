/*
 * Fixed set of app sections, each holding its start address, which is parsed once into a Uri when
 * the enum class loads. HOME and PROCESS are built from the same string, so their uri values
 * compare equal.
 */
package sg.calridor.sgbudget;

import android.net.Uri;

public enum PageSection {

    HOME ("http://www.fiscal-portal.example/budget_2016/Home.aspx?printerfriendly=y"),
    PROCESS ("http://www.fiscal-portal.example/budget_2016/Home.aspx?printerfriendly=y"),
    VIDEO ("http://www.fiscal-portal.example/budget_2016/Videos.aspx"),
    QUIZ ("http://quiz-host.example/quiz.php"),
    MENU ("http://www.fiscal-portal.example/data/budget_2016/mobileapp/mb_menu.html"),
    TEST("http://www.google.com")
    ;

    public final Uri uri;

    PageSection(String str) {
        this.uri = Uri.parse(str);
    }
}
