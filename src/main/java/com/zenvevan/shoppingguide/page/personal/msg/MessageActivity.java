/*
 * Shows the user's messages in the shared simple page. On creation it logs the event route from an
 * optional intent extra. It then requests the "msg/list" route and renders the returned links,
 * with either a count or an empty notice.
 */
package com.zenvevan.shoppingguide.page.personal.msg;

import android.os.Bundle;

import com.dtk.lib_base.entity.IntentDataBean;
import com.zenvevan.shoppingguide.network.ApiClient;
import com.zenvevan.shoppingguide.ui.activity.base.SimplePageActivity;
import com.zenvevan.shoppingguide.ui.adapter.LinkRecyclerAdapter;
import com.zenvevan.shoppingguide.util.common.LogUtil;
import com.zenvevan.shoppingguide.model.LinkBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 消息页：列出用户的消息，打开后接口将其记为已读
 */
public class MessageActivity extends SimplePageActivity {

    @Override
    protected String getPageTitle() {
        return "消息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "intentBean" extra is optional. When it is absent, only the log line is skipped and
        // loading goes ahead.
        IntentDataBean intentData = (IntentDataBean) getIntent().getSerializableExtra("intentBean");
        if (intentData != null) {
            LogUtil.log("MessageActivity-eventRoute-->" + intentData.getEventRoute());
        }
        ApiClient.request(tvInfo, ApiClient.service().getLinks(ApiClient.params(this, "msg/list")), new Consumer<List<LinkBean>>() {
            @Override
            public void accept(List<LinkBean> messages) {
                // An empty reply shows the no-messages text instead of a count of zero. A reply of
                // 3 items shows the count form with 3.
                tvInfo.setText(messages.isEmpty() ? "暂无消息" : "共" + messages.size() + "条消息");
                // The listener is null, so rows are bound with their click handler cleared and
                // tapping a message does nothing on this page.
                recyclerList.setAdapter(new LinkRecyclerAdapter(messages, null));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                tvInfo.setText(error.getMessage());
            }
        });
    }
}
