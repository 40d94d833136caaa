/*
 * Done button action for the quiz full-screen video. It starts MainActivity with
 * QuizActivity.budgetYear as the "url" extra and then kills the current process.
 */
package sg.calridor.sgbudget;

import android.content.Intent;
import android.os.Process;
import android.view.View;

class QuizRestartListener implements View.OnClickListener {
    final QuizChromeClient owner;

    QuizRestartListener(QuizChromeClient quizChromeClient) {
        this.owner = quizChromeClient;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, MainActivity.class);
        intent.putExtra("url", QuizActivity.budgetYear);
        owner.activity.startActivity(intent);
        // The kill comes after the start request, so static fields set in this process are not
        // carried into the restarted app.
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
