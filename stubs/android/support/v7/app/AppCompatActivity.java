/*
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry here serves. It adds nothing to
 * support-v4's FragmentActivity, which gives MainActivity getSupportFragmentManager().
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
