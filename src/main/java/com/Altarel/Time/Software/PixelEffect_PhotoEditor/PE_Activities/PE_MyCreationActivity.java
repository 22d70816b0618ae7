/*
 * Lists the regular files in the public Pictures folder named by PictureFolder.name, sorts them
 * newest first and shows them as a grid of fixed-height thumbnails. onCreate fills savedFiles
 * once, and the anonymous BaseAdapter then reads that same list by position, so the grid follows
 * the order the sort set. When nothing is found, a text view is shown in place of an empty grid.
 */
package com.Altarel.Time.Software.PixelEffect_PhotoEditor.PE_Activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Altarel.Time.Software.PixelEffect_PhotoEditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import unnamed.PictureFolder;

/** Grid of the pictures saved in Pictures/<PictureFolder.name>/, newest first. */
public class PE_MyCreationActivity extends Activity {
    /**
     * Filled only in onCreate and then read by the adapter by position, so any later change would
     * have to be reported to the adapter.
     */
    public ArrayList<File> savedFiles = new ArrayList<>();
    public GridView gridView;
    public TextView emptyText;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pe_activity_my_creation);
        // listFiles gives null when the folder is missing or cannot be listed, and the null check
        // below turns that case into an empty grid.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PictureFolder.name).listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders are skipped, so only plain files reach the decoder.
                if (f.isFile()) savedFiles.add(f);
            }
        }
        Collections.sort(savedFiles, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b is compared before a, so the later timestamp sorts first. On equal times names
                // sort descending: two files stamped 1000 give "b.jpg" before "a.jpg".
                int c = Long.compare(b.lastModified(), a.lastModified());
                return c != 0 ? c : b.getName().compareTo(a.getName());
            }
        });

        emptyText = findViewById(R.id.txt_Empty);
        emptyText.setVisibility(savedFiles.isEmpty() ? View.VISIBLE : View.GONE);

        // Converts 120dp to pixels once for all cells; at density 2 this is 240 px, and the cast
        // truncates any fraction.
        final int size = (int) (120 * getResources().getDisplayMetrics().density);
        gridView = findViewById(R.id.grid_Creation);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return savedFiles.size();
            }

            @Override
            public Object getItem(int position) {
                return savedFiles.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                // Only a freshly made view needs layout parameters and a scale type; a recycled
                // convertView already has them.
                if (imageView == null) {
                    imageView = new ImageView(PE_MyCreationActivity.this);
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at a quarter of the width and height, which is 1/16 of the pixels, so a
                // 4000x3000 file becomes 1000x750. The decode runs on every getView call,
                // including for recycled cells.
                options.inSampleSize = 4;
                imageView.setImageBitmap(BitmapFactory.decodeFile(savedFiles.get(position).getAbsolutePath(), options));
                return imageView;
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
