/*
 * Loads the picture at the path the editing activity left in its static savedImagePath and
 * displays it. The share button wraps that same file in a FileProvider content URI and offers it
 * to other apps through a chooser, and back just finishes.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;

import java.io.File;

/** Shows the picture the editor just saved and shares it through a content URI. */
public class PE_ShareActivity extends Activity {
    public ImageView savedImageView;
    public Button shareButton, backButton;
    public File savedFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pe_activity_share);
        // Precondition: PE_ImageEditingActivity.savedImagePath must hold a path before this screen
        // starts, because the File constructor rejects null.
        savedFile = new File(PE_ImageEditingActivity.savedImagePath);
        savedImageView = findViewById(R.id.img_Share);
        // Decoded at full size, unlike the sampled thumbnails of the creations grid.
        savedImageView.setImageBitmap(BitmapFactory.decodeFile(savedFile.getAbsolutePath()));

        shareButton = findViewById(R.id.btn_Share);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The authority must match a FileProvider declared for the app, and the file must
                // lie under one of its configured paths, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(PE_ShareActivity.this,
                        "com.Altarel.Time.Software.PixelEffect_PhotoEditor.fileprovider", savedFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the content URI without any storage permission of
                // its own.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });

        backButton = findViewById(R.id.btn_Back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
