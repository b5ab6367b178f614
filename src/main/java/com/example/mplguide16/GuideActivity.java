/*
 * Shows one guide text, received as the "story" extra from GuideListActivity, and binds two images
 * that open the same web page in a browser. After the views are set up it loads a native ad from
 * whichever network Global_class.AdsTypeNative names.
 */
package com.example.mplguide16;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class GuideActivity extends AppCompatActivity {
    String story;
    TextView txtDetail;
    private ImageView querka1, querka2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        querka1=findViewById(R.id.querka1);
        querka2=findViewById(R.id.querka2);
        txtDetail=findViewById(R.id.txtDetail);
        // The key must match the one GuideListActivity uses when it builds the intent.
        story=getIntent().getStringExtra("story");
        txtDetail.setText(story);

        //Set Onclick listener to open website
        querka1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an http URI is handled by whatever app on the device opens web
                // links.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://1082.win.qureka.com/"));
                startActivity(i);
            }
        });
        //Set Onclick listener to open website
        querka2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://1082.win.qureka.com/"));
                startActivity(i);
            }
        });

        //Call Load Ads here
        loadAds();
    }

    /**
     * Any value other than the Google or Facebook name, including the initial empty string, loads
     * no native ad.
     */
    private void loadAds()
    {
        if (Global_class.AdsTypeNative.equals(Global_class.AdsGoogle))
        {
            AdsLoad.loadNativeAdMob(this);
        }
        else if (Global_class.AdsTypeNative.equals(Global_class.AdsFaceBook))
        {
            AdsLoad.loadNativeAdFB(this);
        }
    }
}
