/*
 * Shows the user's saved information items as a paged list, loaded ten at a time through
 * UserModuleReq into resuList, which ListAdapter reads directly. The first page is requested in
 * onCreate, and later pages are requested when the list comes to rest scrolled to its end, until
 * the page count reported by the server is reached. A title button toggles an edit mode that
 * reveals a delete-all button and per-row delete buttons; deletions are sent to the server, and
 * only the replies change resuList. Three handlers do the UI work: handler removes the row at
 * position, handler2 redraws rows, and handler3 switches to the empty view.
 */
package com.js12580.easyjob.view.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.InformationListVO;
import com.js12580.core.network.connect.UserModuleReq;
import com.js12580.core.network.connect.UserVO;
import com.js12580.core.util.UMLog;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.information.Information_details_title_Activity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.List;

public class ShouCangInfo extends BaseActivity {
    LinearLayout listLayout;
    Button deleateall;
    ListView jobListview;
    LinearLayout layout;
    Button zhuxiao_btn;
    List<String> list = new ArrayList<String>(10);
    ListAdapter adapter;
    UserModuleReq req = new UserModuleReq();
    /**
     * Backing list for ListAdapter. Each page is appended to it, and it shrinks only after the
     * server confirms a delete; row positions index into it.
     */
    List<InformationListVO> resuList = new ArrayList<InformationListVO>();
    TitleBar titleBar;
    ToolBar toolBar;
    LinearLayout wushuju;
    /**
     * True while the last row is on screen. onScroll sets it and onScrollStateChanged reads it to
     * decide whether to load another page.
     */
    boolean isRefreshFoot = false;
    /**
     * Number of the last page requested. It starts at 1 because onCreate fetches page 1, so the
     * first scroll-load asks for page 2.
     */
    int first = 1;
    /**
     * Total page count from the latest successful list reply. It stays 1 until a reply arrives, so
     * no extra page is requested before then.
     */
    int totalpage = 1;
    /**
     * Index of the row to remove. A row delete's reply writes it just before delCallback runs, so
     * that handler removes the matching entry.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(this, savedInstanceState);
        setContentView(R.layout.um_shoucangwangdian_activity);
        // init looks up jobListview and the other views that the listeners below and the callbacks
        // use, and it keeps the list hidden until the first page arrives.
        init();
        initToolBar();

        // Requests page 1 with ten items. callback dismisses the progress dialog shown next,
        // whether the reply succeeds or fails.
        req.InformationList(this, callback, 1, 10);
        BaseView.showProgress(this, getResources().getString(R.string.dialog_shuju));

        jobListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes resuList directly, since the adapter shows resuList
                // in order and no header rows are added to the list.
                String id1 = resuList.get(position).getItemId();
                Intent intent = new Intent(ShouCangInfo.this, Information_details_title_Activity.class);
                intent.putExtra("ItemId", id1);
                startActivity(intent);

            }

        });

        /** 实现listview中滚动条滚到最下面的时候加载下一页 */
        jobListview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A page loads only when scrolling stops with the last row visible, so each scroll
                // to the end asks for at most one page.
                if (scrollState == SCROLL_STATE_IDLE && isRefreshFoot) {
                    first += 1;
                    // Example: with totalpage 3, stopping at the end three times moves first to 2
                    // and then 3, and both pages are requested; the third stop moves it to 4,
                    // which is not requested.
                    if (first <= totalpage) {
                        req.InformationList(ShouCangInfo.this, callback, first, 10);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: rows 6 to 9 visible out of 10 gives 6 + 4 = 10, so the end is on
                // screen; an empty list gives 0 + 0 = 0 and also counts as the end.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    isRefreshFoot = true;
                } else {
                    isRefreshFoot = false;
                }
            }
        });
    }

    public void init() {
        listLayout = (LinearLayout) findViewById(R.id.linearLayout4);
        wushuju = (LinearLayout) findViewById(R.id.linearLayout5);
        layout = (LinearLayout) findViewById(R.id.linearLayout1);
        jobListview = (ListView) findViewById(R.id.wangdianlist);
        jobListview.setVerticalScrollBarEnabled(false);
        jobListview.setHorizontalScrollBarEnabled(false);
        jobListview.setDivider(null);
        deleateall = (Button) findViewById(R.id.deleateall_btn);

        titleBar = (TitleBar) findViewById(R.id.user_title_bar);
        titleBar.addCenterSimpleText(getResources().getString(R.string.userACT_zixunshoucang), null);
        View view = getLayoutInflater().inflate(R.layout.v_title_login_zhuce_btn, null, false);
        titleBar.addRightView(view);
        // zhuxiao_btn is the edit/done button inflated into the title bar. Its text flips between
        // the two labels as edit mode toggles.
        zhuxiao_btn = (Button) view.findViewById(R.id.zhuxiao_btn);
        zhuxiao_btn.setText(getResources().getString(R.string.loginAct_bianjtext));
        zhuxiao_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                zhuxiao_btn.setBackgroundResource(R.drawable.title_bar_bianji_bg);
                // 0 is View.VISIBLE, so this branch leaves edit mode. Both branches post message 1
                // so that handler2 redraws the rows, because getView shows or hides each row's
                // delete button based on deleateall's visibility.
                if (deleateall.getVisibility() == 0) {
                    deleateall.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                    zhuxiao_btn.setText(getResources().getString(R.string.loginAct_bianjtext));
                    handler2.sendEmptyMessage(1);
                } else {
                    deleateall.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                    zhuxiao_btn.setText(getResources().getString(R.string.loginAct_wanchengtext));
                    handler2.sendEmptyMessage(1);
                }
            }
        });
        View view1 = getLayoutInflater().inflate(R.layout.v_feedback_titlebar_left, null, false);
        titleBar.addLeftView(view1);
        final ImageButton back = (ImageButton) view1.findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                back.setBackgroundResource(R.drawable.title_bar_left_back_bg);

                finish();
            }
        });
        deleateall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Asks for confirmation first. Only the positive button sends the delete-all
                // request, and delallCallback handles its reply.
                new AlertDialog.Builder(ShouCangInfo.this)
                        .setTitle(getResources().getString(R.string.Base_title))
                        .setMessage(getResources().getString(R.string.Base_deleate))
                        .setPositiveButton(getResources().getString(R.string.Base_title_ok),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        req.Information(ShouCangInfo.this, delallCallback, "15", "-1");
                                    }

                                }).setNegativeButton(getResources().getString(R.string.Base_title_cancel), null)
                        .show();
            }
        });
        // The list stays INVISIBLE until callback shows it after the first successful page.
        listLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化底部工具栏
     * 
     */
    private void initToolBar() {
        toolBar = (ToolBar) findViewById(R.id.tool_bar);
        // Selects entry 4 of the tool bar. The member-info listener below is empty, while each
        // other button starts another activity.
        toolBar.setSelection(4);
        toolBar.setMapOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShouCangInfo.this, JobMapActivity.class);
                startActivity(intent);
            }
        });
        toolBar.setJobServiceOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShouCangInfo.this, ServiceMap.class);
                startActivity(intent);
            }
        });
        toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        toolBar.setMoreOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShouCangInfo.this, MoreActivity.class);
                startActivity(intent);

            }
        });
        toolBar.setJobInfoOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShouCangInfo.this, InformationActivity.class);
                startActivity(intent);

            }
        });
    }

    /** 列表为空时显示无数据视图（在发送时同步执行） */
    Handler handler3 = new Handler() {

        // Overriding sendMessageAtTime instead of handleMessage makes the what == 2 work run
        // synchronously inside sendMessage, on the caller's thread. That work shows the empty
        // view, hides the list, disables the edit button and resets its label. The message is then
        // queued, but nothing handles it.
        public boolean sendMessageAtTime(android.os.Message msg, long uptimeMillis) {
            if (msg.what == 2) {
                wushuju.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                // wushuju was made visible just above, so the edit button is always disabled at
                // this point.
                if (wushuju.getVisibility() == View.VISIBLE) {
                    zhuxiao_btn.setEnabled(false);// 设置按钮不可用
                }
                zhuxiao_btn.setText(getResources().getString(R.string.loginAct_bianjtext));

            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };

    Handler handler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                // Relies on callback having created adapter on the first successful page.
                adapter.notifyDataSetChanged();
            }
        }
    };
    /** 删除实现 */
    Handler handler = new Handler() {

        // Uses the same synchronous override as handler3. The removal happens during
        // sendEmptyMessage(0), before delCallback goes on to check whether resuList is empty.
        public boolean sendMessageAtTime(android.os.Message msg, long uptimeMillis) {
            if (msg.what == 0) {
                // Removes by the index that the row's delete reply found it at.
                resuList.remove(position);
                adapter.notifyDataSetChanged();
            }
            return super.sendMessageAtTime(msg, uptimeMillis);
        }
    };

    /* 收藏列表回调 */
    HttpCallback callback = new HttpCallback() {

        @Override
        public void onResult(Object object) {
            ModelResult result = (ModelResult) object;
            // Each successful page is appended to resuList, so pages accumulate in request order.
            // totalpage is refreshed from every successful reply.
            if (result != null && result.isSuccess()) {
                totalpage = result.getTotalPage();
                List<BaseVO> list = result.getList();
                for (BaseVO baseVO : list) {
                    InformationListVO itemVo = (InformationListVO) baseVO;
                    resuList.add(itemVo);
                }
                // 如果显示成功，进度条消失
                BaseView.dismissProgress();
                // The adapter is created once, on the first successful reply, and that reply also
                // makes the list visible; later pages only notify the adapter.
                if (adapter == null) {
                    adapter = new ListAdapter(ShouCangInfo.this);
                    jobListview.setAdapter(adapter);
                    listLayout.setVisibility(View.VISIBLE);
                } else {
                    adapter.notifyDataSetChanged();

                }
            } else {
                BaseView.dismissProgress();
                wushuju.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                if (wushuju.getVisibility() == View.VISIBLE) {
                    zhuxiao_btn.setEnabled(false);// 设置按钮不可用
                }
            }
        }
    };

    /* 删除回调 */
    HttpCallback delCallback = new HttpCallback() {

        @Override
        public void onResult(Object object) {
            // Reached only through a row delete's wrapper callback, which has already set position
            // for this item.
            ModelResult result = (ModelResult) object;
            if (result != null) {
                if (result.isSuccess()) {
                    UserVO userVO = (UserVO) result.get();
                    String ErrorCode = userVO.getErrorCode();
                    String Error = userVO.getError();
                    // ErrorCode is parsed as an integer. Code 0 removes the row and shows the
                    // message, codes 1 and 2 only show the message, and any other value does
                    // nothing.
                    switch (Integer.valueOf(ErrorCode)) {
                        case 0:
                            // Removes the entry at position synchronously, so the size check below
                            // already sees the shorter list. When the last row goes, handler3
                            // switches to the empty view.
                            handler.sendEmptyMessage(0);
                            BaseView.toastmessage(ShouCangInfo.this, Error);
                            if (resuList.size() == 0) {
                                Message message = new Message();
                                message.what = 2;
                                handler3.sendMessage(message);
                            }
                            break;
                        case 1:
                            BaseView.toastmessage(ShouCangInfo.this, Error);
                            break;
                        case 2:
                            BaseView.toastmessage(ShouCangInfo.this, Error);
                            break;
                    }

                }
            }
        }
    };
    /* 全部删除回调 */
    HttpCallback delallCallback = new HttpCallback() {

        @Override
        public void onResult(Object object) {
            ModelResult result = (ModelResult) object;
            if (result != null) {
                if (result.isSuccess()) {
                    UserVO userVO = (UserVO) result.get();
                    String ErrorCode = userVO.getErrorCode();
                    String Error = userVO.getError();
                    // Handles codes the same way as delCallback: 0 clears the list, 1 and 2 only
                    // show the message, and other values are ignored.
                    switch (Integer.valueOf(ErrorCode)) {
                        case 0:
                            // Clears all rows locally only after the server confirms. The size
                            // check below is then always true, so the empty view is always shown.
                            resuList.clear();
                            UMLog.i("aaa", "ok");
                            adapter.notifyDataSetChanged();
                            if (resuList.size() == 0) {
                                Message message = new Message();
                                message.what = 2;
                                handler3.sendMessage(message);
                            }
                            BaseView.toastmessage(ShouCangInfo.this, Error);
                            break;
                        case 1:
                            BaseView.toastmessage(ShouCangInfo.this, Error);
                            break;
                        case 2:
                            BaseView.toastmessage(ShouCangInfo.this, Error);
                            break;
                    }

                }
            }
        }
    };

    class ListAdapter extends BaseAdapter {

        Context context;
        LayoutInflater mInflater;

        public ListAdapter(Context ctx) {
            super();
            context = ctx;
            mInflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            // Reads resuList live, so every add, remove or clear shows up on the next
            // notifyDataSetChanged.
            return resuList.size();
        }

        @Override
        public Object getItem(int position) {
            return resuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Returns the position as the id; the item click handler reads the actual item id from
            // resuList instead.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call and does not reuse convertView, so no button
            // state carries over between rows.
            convertView = mInflater.inflate(R.layout.v_wdshoucang_list, null);
            TextView zhiye = (TextView) convertView.findViewById(R.id.wdname_text);
            final Button deleate = (Button) convertView.findViewById(R.id.deleatewd_btn);
            // Each row's delete button follows edit mode, which is signalled by deleateall's
            // visibility; handler2 forces a redraw when edit mode changes.
            if (deleateall.getVisibility() == View.VISIBLE) {
                deleate.setVisibility(View.VISIBLE);
            } else {
                deleate.setVisibility(View.GONE);
            }
            UMLog.i("aaa", deleate.getVisibility() + "");

            zhiye.setText(resuList.get(position).getTitle());
            deleate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The item is captured at click time because earlier deletes may have shifted
                    // its index by the time the reply arrives.
                    final InformationListVO item = resuList.get(position);
                    // Sends the delete with the item's own id, where delete-all sends "-1". The
                    // wrapper callback tells delCallback which row to drop.
                    req.Information(ShouCangInfo.this, new HttpCallback() {
                        @Override
                        public void onResult(Object object) {
                            // The row's index when its own reply comes, for handler to remove.
                            ShouCangInfo.this.position = resuList.indexOf(item);
                            // Example: with rows A, B and C, deleting A and then B sends two
                            // requests. A's reply removes index 0, so B's reply finds B at index
                            // 0, not at index 1 where it was clicked.
                            delCallback.onResult(object);
                        }
                    }, "15", item.getItemId());
                }
            });
            return convertView;
        }
    }

}
