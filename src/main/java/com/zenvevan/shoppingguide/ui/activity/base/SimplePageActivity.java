/*
 * Shared shell for small pages. It inflates one common layout with a back header, input box,
 * action button, info text and list. It sets the header from the subclass's title and exposes the
 * widgets as fields. Subclasses call super.onCreate first, then show or fill only the widgets they
 * need.
 */
package com.zenvevan.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.dataoke.shoppingguide.app742820.R;

/**
 * 简单页面：标题栏（返回）、输入框、按钮、提示文字和列表，子类按需显示
 */
public abstract class SimplePageActivity extends AppCompatActivity {
    /**
     * These fields are null until onCreate below has run, so subclasses may use them only after
     * calling super.onCreate.
     */
    protected EditText etInput;
    protected Button btnAction;
    protected TextView tvInfo;
    protected RecyclerView recyclerList;

    protected abstract String getPageTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(getPageTitle());
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        etInput = (EditText) findViewById(R.id.et_input);
        btnAction = (Button) findViewById(R.id.btn_action);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        recyclerList = (RecyclerView) findViewById(R.id.recycler_list);
        // The list gets a vertical linear layout manager here, so subclasses only set an adapter.
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
    }
}
