/*
 * Checks under Robolectric that a SuperRvAdapter whose list is already on screen shows a header
 * added later above its rows. Two string rows are bound through the anonymous subclass and the
 * screen texts are read once. Then a TextView header is added and the texts are read again,
 * expecting the header first and both rows unchanged.
 */
package com.evdaria.app.oceans;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdaria.app.AppRun;
import com.syralio.oceans.adapters.SuperRvAdapter;
import com.syralio.oceans.adapters.XViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** 库里各列表共用的 SuperRvAdapter：列表已经显示之后再加的头部也显示出来，数据行跟在它后面。 */
@RunWith(RobolectricTestRunner.class)
public class SuperRvAdapterTest {

    @Test
    public void headerAddedToAShownListIsShownAboveTheRows() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        SuperRvAdapter<String> adapter = new SuperRvAdapter<String>(new ArrayList<>(Arrays.asList("第一行", "第二行"))) {
            @Override
            public XViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
                return new XViewHolder(new TextView(parent.getContext()));
            }

            // Row text comes from getDatatItem(position); the final assertion shows each data row
            // still gets its own string once the header sits above them.
            @Override
            public void onBindView(XViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(getDatatItem(position));
            }
        };
        list.setAdapter(adapter);
        a.setContentView(list);
        // Idles before reading texts so the layout pass has bound both rows.
        AppRun.idle(50);
        assertEquals("第一行 | 第二行", AppRun.texts(a));
        TextView header = new TextView(a);
        header.setText("头部");
        adapter.addHeaderView(header, 0);
        AppRun.idle(50);
        assertEquals("头部 | 第一行 | 第二行", AppRun.texts(a));
    }
}
