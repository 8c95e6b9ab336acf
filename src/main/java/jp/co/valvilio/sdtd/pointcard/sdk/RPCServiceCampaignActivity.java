/*
 * Hosts CampaignsFragment in the container under a toolbar whose navigation button finishes the
 * activity.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import app.barcode.ui.CampaignsFragment;
import app.barcode.ui.RpcSdkResources;
import app.barcode.ui.ViewIds;

/**
 * Activity hosting the service campaigns fragment.
 */
public class RPCServiceCampaignActivity extends AppCompatActivity {

    //--------------------------------------------------------------------------
    // Lifecycle
    //--------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RpcSdkResources.rpcsdk_activity_services_campaigns);

        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Handles the navigation button directly on the toolbar, so closing does not depend on
        // onOptionsItemSelected or onSupportNavigateUp.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and adding again would put a second copy in the container.
        if (savedInstanceState == null) {

            CampaignsFragment fragment = new CampaignsFragment();
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.add(ViewIds.container, fragment);
            fm.commit();
        }
    }
}
