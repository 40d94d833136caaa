/*
 * Done button action for MenuActivity's full-screen video. It starts TabSample and saves three
 * values in the "ljq" preferences: the menu's current address as "prvUrl", tab 4 as "tabnum" and
 * isSubClass true. It then kills the process.
 */
package sg.calridor.sgbudget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;
import android.view.View;

class TabRestartListener implements View.OnClickListener
{
    final MenuChromeClient owner;

    TabRestartListener(MenuChromeClient owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(owner.menu, TabSample.class);
        owner.menu.startActivity(intent);

        SharedPreferences.Editor editor = owner.menu.getSharedPreferences("ljq", Context.MODE_PRIVATE).edit();
        editor.putString("prvUrl", owner.menu.currentUrl);
        editor.putInt("tabnum", 4);
        editor.putBoolean("isSubClass", true);
        // commit is synchronous, so the values are on disk before the process is killed; an
        // asynchronous apply could lose them.
        editor.commit();
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
