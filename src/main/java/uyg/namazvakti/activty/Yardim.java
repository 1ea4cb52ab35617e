/*
 * The help screen sets its layout and title, keeps the progress header, gives the list a layout
 * manager, then starts UiTask(this, 2) to fill it.
 */
package uyg.namazvakti.activty;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import adapter.HelpAdapter;

import app.location.ui.UiTask;

import data.HelpItem;

import uyg.namazvakti.com.R;

/**
 * Help: questions and answers, and the app's version.
 */
public class Yardim extends BaseActivity {

    /**
     * These three fields are static, so each new help screen overwrites recyclerView and adapter.
     * The same items list is kept across instances.
     */
    public static ArrayList<HelpItem> items = new ArrayList<>();
    public static RecyclerView recyclerView;
    public static HelpAdapter adapter;
    public RelativeLayout headerProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_yardim);
        setupToolbar(getResources().getString(R.string.menu_yardim));

        headerProgress = findViewById(R.id.header_prog);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        new UiTask(this, 2).execute();
    }
}
