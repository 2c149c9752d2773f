/*
 * Shows a job-information screen with a swipeable city gallery, five shortcut icons and a
 * five-group expandable list of titles fetched over the network for one city. onCreate runs
 * initToolBar before init, because init reads old_city, which initToolBar fills from the memory
 * cache with a Nanjing fallback. init sends five list requests whose callbacks fill the shared
 * title arrays and the parallel id lists. A child click maps its group and position back to an id
 * from those lists. Gallery selections settle through a 300 ms thread-and-handler check that
 * updates now_city, and a later tap on group 0 reloads that group when now_city differs from
 * old_city.
 */
package com.js12580.job.easyjob.view.information;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.InfoListVO;
import com.js12580.core.network.connect.InfoReq;
import com.js12580.core.persistent.MemoryCache;
import com.js12580.core.persistent.SharePersistent;
import com.js12580.core.util.UMLog;
import com.js12580.easyjob.view.user.LoginACT;
import com.js12580.easyjob.view.user.UserACT;
import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.core.view.BaseActivity;
import com.js12580.job.easyjob.core.view.BaseView;
import com.js12580.job.easyjob.core.view.TitleBar;
import com.js12580.job.easyjob.core.view.ToolBar;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.main.Main;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InformationActivity extends BaseActivity {

    private ToolBar toolBar;
    private TitleBar titleBar;
    /**
     * Gallery positions are indexes into jsCitys; the selection listener set up in init turns a
     * settled position into now_city.
     */
    private Gallery CityNames;

    private ImageButton home;


    // 五个小图标
    private ImageView zphxx;
    private ImageView kjzspx;
    private ImageView msbd;
    private ImageView xyzp;
    private ImageView zcfg;


    // 扩展列表
    private ExpandableListView expList;

    // 记录数据的初始位置
    private int firstcity = 0;

    // 记录当前城市地址
    private String now_city = null;

    // 记录上一次城市地址
    private String old_city = null;

    // 标记第一次加载数据
    private boolean isfirst = true;


    // 上一个选中的城市视图
    private View mPrev;

    // 标记当前显示在中心位置的城市
    private int showingIndex = -1;

    // 标记正在滚动中到达的城市序号
    private int toShowIndex = 0;

    // 判定中心位置的时间间隔
    private static final int TIME_OUT_DISPLAY = 300;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(this, savedInstanceState);
        setContentView(R.layout.um_information_activity);
        // initToolBar must run before init, since init's search for the start position compares
        // against old_city, which is only set there.
        initToolBar();
        initTitleBar();
        init();

    }

    /**
     * Builds the title bar with centered text and an inflated left layout; the home button opens
     * Main and finishes this activity.
     */
    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addCenterSimpleText(getResources().getString(R.string.job_info_main), null);
        LinearLayout linearleft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_more_titlebar_left,
                null);
        titleBar.addLeftView(linearleft);
        home = (ImageButton) linearleft.findViewById(R.id.home);
        home.setBackgroundResource(R.drawable.title_bar_left_home_bg);
        home.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Intent it = new Intent(InformationActivity.this, Main.class);
                startActivity(it);
                finish();
            }
        });
    }

    private void init() {
        // Starting false means the first selection that settles in the gallery only flips this
        // back to true, without collapsing groups or overwriting now_city; every later settled
        // selection collapses all groups and records the city.
        isfirst = false;
        // 获取五个图片的id
        zphxx = (ImageView) findViewById(R.id.image1);
        kjzspx = (ImageView) findViewById(R.id.image2);
        msbd = (ImageView) findViewById(R.id.image3);
        xyzp = (ImageView) findViewById(R.id.image4);
        zcfg = (ImageView) findViewById(R.id.image5);

        picture5listener();

        ImageAdapter adapter = new ImageAdapter(InformationActivity.this,
                jsCitys);
        CityNames = (Gallery) findViewById(R.id.jsCityName);
        // Looks up old_city among the gallery city names to pick the start position. Example: if
        // old_city is the Wuxi string, zz=1 matches and firstcity=1; if nothing matches, the pass
        // at zz=12 sets firstcity=5, the Nanjing entry of jsCitys.
        for (int zz = 0; zz < jsCitys.length; zz++) {
            if (getResources().getString(jsCitys[zz]).equals(old_city)) {
                firstcity = zz;
                break;
            } else if (zz == jsCitys.length - 1) {
                firstcity = 5;
            }
        }

        expList = (ExpandableListView) findViewById(R.id.list);



        // This dialog is dismissed only by infozpcallback (or infozpcallback2 on later reloads);
        // the other three callbacks leave it open.
        BaseView.showProgress(this, getResources().getString(R.string.dialog_shuaxin));
        // Kept final so the group-click listener below can reuse the same request object for
        // reloads.
        final InfoReq inf = new InfoReq();
        // Five requests for the start city, each with its own code and callback: "10" fills
        // ms/job_msbd, "13" fg/job_zcfg, "81" kj/job_kjzspx, "82" xy/job_xyzp, and "4"
        // xx/job_zphxx. picture5listener sends these same codes as jiekouID.
        inf.GetInfoList(this, infomscallback, "10", getResources().getString(jsCitys[firstcity]), 1, 10);
        inf.GetInfoList(this, infozccallback, "13", getResources().getString(jsCitys[firstcity]), 1, 10);
        inf.GetInfoList(this, infozscallback, "81", getResources().getString(jsCitys[firstcity]), 1, 10);
        inf.GetInfoList(this, infoxyzpcallback, "82", getResources().getString(jsCitys[firstcity]), 1, 10);
        inf.GetInfoList(this, infozpcallback, "4", getResources().getString(jsCitys[firstcity]), 1, 10);

        // The arrays go in group order 0 to 4: xx, xy, ms, kj, fg. onChildClick relies on this
        // same order to pick the id list for a group.
        final Expdadapter expAdapter = new Expdadapter(InformationActivity.this, xx, xy, ms, kj, fg);
        expList.setAdapter(expAdapter);
        expList.setGroupIndicator(null);
        expList.setOnGroupClickListener(new OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only group 0 reloads on a city change. If old_city is set and differs from
                // now_city, it fetches "4" for now_city through infozpcallback2 and marks that
                // city as loaded. If old_city is null, it just adopts now_city with no fetch.
                // Returning false lets the list expand or collapse the group as usual.
                if (old_city != null && groupPosition == 0 && !old_city.equals(now_city)) {
                    BaseView.showProgress(InformationActivity.this, getResources().getString(R.string.dialog_shuaxin));
                    inf.GetInfoList(InformationActivity.this, infozpcallback2, "4", now_city, 1, 10);
                    old_city = now_city;
                } else if (old_city == null) {
                    old_city = now_city;
                }
                return false;
            }
        });
        expList.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                UMLog.i("tag", "\ufffd\ufffd\ufffd\u0536\ufffd\ufffd\ufffdgroupPosition==" + groupPosition + "childPosition" + childPosition);
                Intent intent = new Intent(InformationActivity.this, Information_details_title_Activity.class);

                // Picks the id at childPosition from the list matching the group, and a position
                // with no stored id falls back to "27". Example: group 2, child 3, with job_msbd
                // holding 5 ids, sends job_msbd.get(3).
                if (groupPosition == 0 && job_zphxx.size() > childPosition) {
                    intent.putExtra("ItemId", job_zphxx.get(childPosition));
                } else if (groupPosition == 1 && job_xyzp.size() > childPosition) {
                    intent.putExtra("ItemId", job_xyzp.get(childPosition));
                } else if (groupPosition == 2 && job_msbd.size() > childPosition) {
                    intent.putExtra("ItemId", job_msbd.get(childPosition));
                } else if (groupPosition == 3 && job_kjzspx.size() > childPosition) {
                    intent.putExtra("ItemId", job_kjzspx.get(childPosition));
                } else if (groupPosition == 4 && job_zcfg.size() > childPosition) {
                    intent.putExtra("ItemId", job_zcfg.get(childPosition));
                } else {
                    // 没有对应条目时使用默认ID
                    intent.putExtra("ItemId", "27");
                }

                // When group 0 has no first title, nothing is started; in every other case the
                // detail screen opens with the ItemId extra.
                if (xx[0] == null && groupPosition == 0) {
                    UMLog.i("cccc", "\ufffd\ufffd\ufffd\ufffd\u05ea");
                } else {
                    startActivity(intent);
                }


                return false;
            }
        });

        // Keeps at most one group open: expanding any group collapses the other four. The bound 5
        // matches the number of arrays handed to the adapter.
        expList.setOnGroupExpandListener(new OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < 5; i++) {
                    if (groupPosition != i) {
                        expList.collapseGroup(i);
                    }
                }
            }
        });

        CityNames.setAdapter(adapter);
        // Starts the gallery at firstcity, so it shows the city whose data init has just
        // requested.
        CityNames.setSelection(firstcity);

        CityNames
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Fires on each selection change while scrolling. It restores the previous
                    // view's look, stores the new view and index, and starts a check thread
                    // instead of acting at once.
                    public void onItemSelected(
                            AdapterView<?> parent, View view, final int position, long id) {
                        // 还原原先选中城市的文字
                        if (mPrev != null) {
                            zoomOut();
                        }

                        // 记录当前选中的视图
                        mPrev = view;
                        // 更新正在滚动中的城市序号
                        toShowIndex = position;

                        // 更新中心位置城市的显示
                        final Handler handler = new Handler() {
                            // A Handler made with no arguments is bound to the creating thread's
                            // looper, here the UI thread that called onItemSelected, so views may
                            // be touched here. The guard skips a message for an index already
                            // shown; showingIndex starts at -1, so the first settled index always
                            // passes.
                            public void handleMessage(Message msg) {
                                if (showingIndex != toShowIndex) {
                                    showingIndex = toShowIndex;
                                    UMLog.i("tag", "\ufffd\u0176\ufffd\ufffd\ufffd" + showingIndex);

                                    // Highlights the centered city in white at size 15; zoomOut
                                    // later turns it back to blue at size 12.
                                    TextView tv = (TextView) mPrev;
                                    tv.setTextColor(Color.WHITE);
                                    tv.setTextSize(15);

                                    UMLog.i("tag", "\ufffd\u0131\ufffd\ufffd\ufffd" + showingIndex);
                                    // Once past the first settled selection, a new city collapses
                                    // all five groups, so reopening group 0 goes through
                                    // onGroupClick, which reloads when now_city no longer matches
                                    // old_city.
                                    if (isfirst) {
                                        for (int i = 0; i < 5; i++) {
                                            expList.collapseGroup(i);
                                        }
                                        now_city = getResources().getString(jsCitys[showingIndex]);
                                    } else {
                                        isfirst = true;
                                    }
                                }
                            }
                        };
                        // The thread captures toShowIndex, sleeps TIME_OUT_DISPLAY and posts only
                        // if no newer selection has changed it. Example: selections at 0 ms (index
                        // 2) and 150 ms (index 3); the first thread wakes at 300 ms, sees 3 and
                        // logs not stable; the second wakes at 450 ms, sees 3 and sends the
                        // message.
                        Thread checkChange = new Thread() {
                            public void run() {
                                int myIndex = toShowIndex;
                                try {
                                    sleep(TIME_OUT_DISPLAY);
                                    if (myIndex == toShowIndex) {
                                        // 坐标没变化，可以确定显示
                                        handler.sendEmptyMessage(0);
                                        UMLog.w("test", "+++ stable can show ...");
                                    } else {
                                        UMLog.w("test", "+++ not stable...");
                                    }

                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        checkChange.start();
                    }

                    // Restores the last highlighted view and forgets it, so a later onItemSelected
                    // will not restyle it again.
                    public void onNothingSelected(AdapterView<?> parent) {
                        if (mPrev != null) {
                            zoomOut();
                            mPrev = null;
                        }
                    }

                });
    }

    // 图标的响应监听器的回调
    private void picture5listener() {
        // Each icon opens Information_details_Activity with a title string resource id under
        // NameTitle and a code under jiekouID: image1 uses "4", image2 "81", image3 "10", image4
        // "82", image5 "13", the same codes init requests. Unlike the toolbar buttons, these do
        // not finish this activity.
        zphxx.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                UMLog.i("tag", "\ufffd\ufffd\u01b8\ufffd\ufffd\ufffd\ufffd\u03e2");
                Intent intent = new Intent(InformationActivity.this, Information_details_Activity.class);
                intent.putExtra("NameTitle", R.string.job_info_offer_title);
                intent.putExtra("jiekouID", "4");
                startActivity(intent);
            }
        });
        kjzspx.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                UMLog.i("tag", "\ufffd\ufffd\ufffd\ufffd\u05a4\ufffd\ufffd\ufffd\ufffd\u0475");
                Intent intent = new Intent(InformationActivity.this, Information_details_Activity.class);
                intent.putExtra("NameTitle", R.string.job_info_trainning_title);
                intent.putExtra("jiekouID", "81");
                startActivity(intent);
            }
        });
        msbd.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                UMLog.i("tag", "\ufffd\ufffd\ufffd\u0531\ufffd\ufffd\ufffd");
                Intent intent = new Intent(InformationActivity.this, Information_details_Activity.class);
                intent.putExtra("NameTitle", R.string.job_info_interview_title);
                intent.putExtra("jiekouID", "10");
                startActivity(intent);
            }
        });
        xyzp.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                UMLog.i("tag", "\u0423\u0530\ufffd\ufffd\u01b8");
                Intent intent = new Intent(InformationActivity.this, Information_details_Activity.class);
                intent.putExtra("NameTitle", R.string.job_info_school_offer_title);
                intent.putExtra("jiekouID", "82");
                startActivity(intent);
            }
        });
        zcfg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                UMLog.i("tag", "\ufffd\ufffd\ufffd\u07f7\ufffd\ufffd\ufffd");
                Intent intent = new Intent(InformationActivity.this, Information_details_Activity.class);
                intent.putExtra("NameTitle", R.string.job_info_law_title);
                intent.putExtra("jiekouID", "13");
                startActivity(intent);
            }
        });
    }

    private void initToolBar() {
        // Both city fields are seeded from the same "city_name" cache entry, so at start old_city
        // equals now_city; each falls back to the Nanjing string when the entry is missing.
        now_city = (String) MemoryCache.get("city_name");
        old_city = (String) MemoryCache.get("city_name");
        UMLog.i("tag", "now" + now_city + "old" +old_city);
        if (old_city == null) {
            old_city = getResources().getString(R.string.job_info_city_nanjing);
        }
        if (now_city == null) {
            now_city = getResources().getString(R.string.job_info_city_nanjing);
        }
        toolBar = (ToolBar) findViewById(R.id.tool_bar);
        toolBar.setSelection(3);
        // Each toolbar tab listener starts its screen and then finishes this one.
        toolBar.setMapOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InformationActivity.this, JobMapActivity.class);
                startActivity(intent);
                finish();
            }
        });
        toolBar.setJobServiceOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InformationActivity.this, ServiceMap.class);
                startActivity(intent);
                finish();
            }
        });
        toolBar.setMemberInfoOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UserACT when the stored "STATUE" value contains "0" and LoginACT
                // otherwise; both paths finish this activity.
                if (SharePersistent.getInstance().get(InformationActivity.this, "STATUE").contains("0")) {
                    Intent intent = new Intent(InformationActivity.this, UserACT.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(InformationActivity.this, LoginACT.class);
                    startActivity(intent);
                }
                finish();
            }
        });
        toolBar.setMoreOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InformationActivity.this, MoreActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Given an empty handler, so pressing this button while here does nothing.
        toolBar.setJobInfoOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Fills xy and job_xyzp from a successful "82" reply. Null items are skipped without advancing
     * i, so xy[i] and job_xyzp.get(i) stay paired. It neither rebuilds the adapter nor dismisses
     * the progress dialog.
     */
    HttpCallback infoxyzpcallback = new HttpCallback() {
        public void onResult(Object object) {
            ModelResult model = (ModelResult) object;
            int i = 0;
            if (model != null) {
                if (model.isSuccess()) {
                    List<? extends BaseVO> list = model.getList();
                    for (Object obj : list) {
                        InfoListVO vo = (InfoListVO) obj;
                        if (null != vo) {
                            UMLog.i("tag", vo.getCatId());
                            xy[i] = vo.getTitle();
                            job_xyzp.add(vo.getItemId());
                            i++;
                        }
                    }
                }
            }
        }
    };

    /**
     * Same pattern for code "10", filling ms and job_msbd, which onChildClick reads for group 2.
     */
    HttpCallback infomscallback = new HttpCallback() {
        public void onResult(Object object) {
            ModelResult model = (ModelResult) object;
            int i = 0;
            if (model != null) {
                if (model.isSuccess()) {
                    List<? extends BaseVO> list = model.getList();
                    for (Object obj : list) {
                        InfoListVO vo = (InfoListVO) obj;
                        if (null != vo) {
                            UMLog.i("tag", "\ufffd\ufffd\ufffd\u0531\ufffd\ufffd\ufffd" + vo.getTitle());
                            ms[i] = vo.getTitle();
                            job_msbd.add(vo.getItemId());
                            i++;
                        }
                    }
                }
            }
        }
    };

    /**
     * Same pattern for code "13", filling fg and job_zcfg, which onChildClick reads for group 4.
     */
    HttpCallback infozccallback = new HttpCallback() {
        public void onResult(Object object) {
            ModelResult model = (ModelResult) object;
            int i = 0;
            if (model != null) {
                if (model.isSuccess()) {
                    List<? extends BaseVO> list = model.getList();
                    for (Object obj : list) {
                        InfoListVO vo = (InfoListVO) obj;
                        if (null != vo) {
                            UMLog.i("tag", "\ufffd\ufffd\ufffd\u07f7\ufffd\ufffd\ufffd" + vo.getTitle());
                            fg[i] = vo.getTitle();
                            job_zcfg.add(vo.getItemId());
                            i++;
                        }
                    }
                }
            }
        }
    };
    /**
     * Same pattern for code "81", filling kj and job_kjzspx for group 3; it logs the catId rather
     * than the title.
     */
    HttpCallback infozscallback = new HttpCallback() {
        public void onResult(Object object) {
            ModelResult model = (ModelResult) object;

            int i = 0;
            if (model != null) {
                if (model.isSuccess()) {
                    List<? extends BaseVO> list = model.getList();
                    for (Object obj : list) {
                        InfoListVO vo = (InfoListVO) obj;
                        if (null != vo) {
                            UMLog.i("tag", vo.getCatId());
                            kj[i] = vo.getTitle();
                            job_kjzspx.add(vo.getItemId());
                            i++;
                        }
                    }
                }
            }

        }
    };

    /**
     * Reload path for group 0, started from onGroupClick after a city change. After refilling, it
     * sets a new adapter over all five arrays, reopens group 0 and closes the dialog. These steps
     * run even when the model is null or unsuccessful, which leaves group 0 empty.
     */
    HttpCallback infozpcallback2 = new HttpCallback() {
        public void onResult(Object object) {
            ModelResult model = (ModelResult) object;
            int i = 0;
            // Clears old titles and ids first so a shorter reply for the new city does not leave
            // those of the previous city in the trailing slots.
            Arrays.fill(xx, null);
            job_zphxx.clear();
            if (model != null) {
                if (model.isSuccess()) {
                    List<? extends BaseVO> list = model.getList();
                    for (Object obj : list) {
                        InfoListVO vo = (InfoListVO) obj;
                        if (null != vo) {
                            UMLog.i("tag", "\ufffd\ufffd\u01b8\ufffd\ufffd\ufffd\ufffd\u03e2" + vo.getTitle());
                            xx[i] = vo.getTitle();
                            // The list was just cleared and i grows by one per stored item, so i
                            // always equals the list size here and this insert appends.
                            job_zphxx.add(i, vo.getItemId());
                            i++;
                        }
                    }
                }
            }
            // A freshly set adapter starts with every group collapsed, so group 0 is expanded
            // again right after it.
            Expdadapter expAdapter = new Expdadapter(InformationActivity.this, xx, xy, ms, kj, fg);
            expList.setAdapter(expAdapter);
            expList.expandGroup(0);
            BaseView.dismissProgress();
        }
    };

    /**
     * Initial load of group 0 for the start city, requested only from init. It fills xx and
     * job_zphxx, sets a fresh adapter and dismisses the dialog shown in init. Unlike
     * infozpcallback2, it does not clear first.
     */
    HttpCallback infozpcallback = new HttpCallback() {
        public void onResult(Object object) {
            ModelResult model = (ModelResult) object;
            int i = 0;
            if (model != null) {
                if (model.isSuccess()) {
                    List<? extends BaseVO> list = model.getList();
                    for (Object obj : list) {
                        InfoListVO vo = (InfoListVO) obj;
                        if (null != vo) {
                            UMLog.i("tag", "\ufffd\ufffd\u01b8\ufffd\ufffd\ufffd\ufffd\u03e2" + vo.getTitle());
                            xx[i] = vo.getTitle();
                            // In this first load job_zphxx starts empty, so add(i, ...) appends in
                            // order.
                            job_zphxx.add(i, vo.getItemId());
                            i++;
                        }
                    }
                }
            }
            Expdadapter expAdapter = new Expdadapter(InformationActivity.this, xx, xy, ms, kj, fg);
            expList.setAdapter(expAdapter);
            BaseView.dismissProgress();

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens Main and finishes this activity; the key event is still passed to the
        // superclass afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent it = new Intent(this, Main.class);
            startActivity(it);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    //还原文字大小和颜色
    private void zoomOut() {
        // Expects mPrev to hold a TextView; both callers check that mPrev is non-null before
        // calling.
        TextView tv = (TextView) mPrev;
        tv.setTextColor(Color.BLUE);
        tv.setTextSize(12.0f);
    }


    /**
     * Gallery positions index this array of string resource ids. init's fallback position 5 is the
     * Nanjing entry, so reordering the array changes the default city.
     */
    private int[] jsCitys = {
            R.string.job_info_city_nantong,
            R.string.job_info_city_wuxi,
            R.string.job_info_city_xuzhou,
            R.string.job_info_city_changzhou,
            R.string.job_info_city_suzhou,
            R.string.job_info_city_nanjing,
            R.string.job_info_city_lianyungang,
            R.string.job_info_city_huaian,
            R.string.job_info_city_yancheng,
            R.string.job_info_city_yangzhou,
            R.string.job_info_city_zhenjiang,
            R.string.job_info_city_taizhou,
            R.string.job_info_city_suqian,
    };

    // 五类资讯的标题
    private String[] xx = new String[10];
    /**
     * Each title array has ten slots, indexed by child position within its group; the requests in
     * init pass 10 as their last argument.
     */
    private String[] xy = new String[10];
    private String[] ms = new String[10];
    private String[] kj = new String[10];
    private String[] fg = new String[10];

    /**
     * These id lists run parallel to the title arrays: job_zphxx with xx, job_xyzp with xy,
     * job_msbd with ms, job_kjzspx with kj, and job_zcfg with fg. onChildClick sends the id at the
     * child position as ItemId.
     */
    private ArrayList<String> job_zphxx = new ArrayList<String>();
    private ArrayList<String> job_xyzp = new ArrayList<String>();
    private ArrayList<String> job_msbd = new ArrayList<String>();
    private ArrayList<String> job_kjzspx = new ArrayList<String>();
    private ArrayList<String> job_zcfg = new ArrayList<String>();
}
