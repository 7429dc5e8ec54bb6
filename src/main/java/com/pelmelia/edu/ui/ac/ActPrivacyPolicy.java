/*
 * Shows the privacy policy page in an X5WebView under a title bar whose left button closes the
 * screen. onCreate sets the layout, finds both views and then calls initData, which needs those
 * views to attach the listener and load the page.
 */
package com.pelmelia.edu.ui.ac;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmelia.edu.R;
import com.pelmelia.edu.weight.X5WebView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ActPrivacyPolicy extends AppCompatActivity {

    X5WebView webView;
    CommonTitleBar titleBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_privacy_policy);
        webView = findViewById(R.id.privacy_web_view);
        titleBar = findViewById(R.id.title_bar);
        initData();
    }
    public void initData(){
        titleBar.setListener((v,action,extra) -> {
            if(action== CommonTitleBar.ACTION_LEFT_BUTTON){
                finish();
            }
        });
        webView.loadUrl("http://privacy.example");
    }
}
