/*
 * Displays an HTML message taken from the MESSAGE intent extra under a toolbar whose up button
 * closes the screen.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.barcode.ui.RpcSdkResources;
import app.barcode.ui.ViewIds;

/**
 * Activity to show an HTML message passed in the intent.
 */
public class RPCMessageActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation finishes the activity before the default handling runs.
        finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RpcSdkResources.rpcsdk_activity_message);

        final Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Show the text.
        String text = getIntent().getStringExtra("rpcsdk.intent.extra.MESSAGE");
        TextView textView = findViewById(ViewIds.rpcsdk_message_text);
        // Html.fromHtml renders the markup, so tags such as bold in the extra appear as formatted
        // text.
        textView.setText(Html.fromHtml(text));

    }
}
