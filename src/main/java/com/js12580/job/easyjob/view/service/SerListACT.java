/*
 * Shows a paged list of service organizations fetched over HTTP for a search handed over by the
 * launching intent. onCreate reads the keyword, key type, area code, page and total page count,
 * then requests that page with a page size of 10. The shared callback appends the returned items
 * to resultList and posts message 0; the handler then refreshes the ListView and, on the first
 * response only, fills the gallery with page numbers and selects the current page. Picking a page
 * in the gallery updates page and, if the selection stays put for 2 seconds, posts message 1,
 * which reloads the list through request(). resultList, page and totalpage are shared by the list
 * adapter, the click handlers, the gallery and the map button.
 */
package com.js12580.job.easyjob.view.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.js12580.core.Model.ModelResult;
import com.js12580.core.base.BaseVO;
import com.js12580.core.network.HttpCallback;
import com.js12580.core.network.connect.ConnectReq;
import com.js12580.core.network.connect.OrganizationVO;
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
import com.js12580.job.easyjob.view.emap.SearchListGalleryAdapter;
import com.js12580.job.easyjob.view.information.InformationActivity;
import com.js12580.job.easyjob.view.more.MoreActivity;
import com.js12580.job.easyjob.view.smap.ServiceMap;

import java.util.ArrayList;
import java.util.List;

public class SerListACT extends BaseActivity {

    ListView serlist;
    private ImageButton btnPre, btnNext;
    private TextView pages;
    private ListAdapter adapter;
    private ImageButton mapSearchButton;
    private Gallery gallery;
    private Adapter imaAdapter;
    private View mPrev;
    private TextView mTextView;
    TitleBar titleBar;
    TextView cityName;
    ImageButton search, map;
    ToolBar toolBar;
    String City;
    String KeyType;
    Intent it;
    int pagelist;
    int totalpage;
    LinearLayout listLayout, pre_nextLayout, noResultLayout;
    /**
     * Backing list for ListAdapter and the row click handler; it is cleared before each new page
     * is requested and refilled by the callback.
     */
    List<OrganizationVO> resultList = new ArrayList<OrganizationVO>();
    /**
     * One-based page number: gallery position 0 is page 1. It is sent with each request and passed
     * to the map screen.
     */
    private int page = 1;
    /**
     * These stay null unless the area code is empty or "0000000", in which case they are read from
     * the X and Y extras.
     */
    String x = null, y = null;

    ConnectReq req = new ConnectReq();

    private String Keyword;
    /**
     * gallery上所有item的索引值
     */
    private ArrayList<Integer> searchList = new ArrayList<Integer>();

    /**
     * 要显示的图库项内容的索引
     */
    private int toShowIndex = 0;
    /**
     * 上一次显示的索引值
     */
    private int showingIndex = -1;
    /**
     * 首次启动Activity标志
     */
    private boolean firstFlag = true; // 初始第一次进行


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(this, savedInstanceState);

        setContentView(R.layout.um_serlist_activity);

        // init() must run before initList(), because initList() sets the adapter on the serlist
        // that init() looks up.
        init();
        initList();
        initToolBar();

        initGallery();
        listLayout = (LinearLayout) findViewById(R.id.list_layout);
        pre_nextLayout = (LinearLayout) findViewById(R.id.pre_next_layout);
        noResultLayout = (LinearLayout) findViewById(R.id.no_result);


        //获取上一个页面传递过来的数据
        if (getIntent() != null) {
            it = getIntent();
            // If the Result extra is neither "Result" nor "No_Result", no layout visibility is
            // changed and no request is sent.
            if ("Result".equals(it.getStringExtra("Result"))) {//有结果
                Keyword = it.getStringExtra("Keyword");//关键字
                City = getIntent().getExtras().getString("City");//上个页面传来的地区码
                KeyType = getIntent().getExtras().getString("KeyType");//关键字类型

                pagelist = getIntent().getExtras().getInt("page");
                totalpage = getIntent().getExtras().getInt("totalpage");
                // An empty area code or "0000000" switches to a search by coordinates. For any
                // other code, x and y stay null in the request.
                if (City.equals("") || City.equals("0000000")) {
                    x = getIntent().getExtras().getString("X");
                    y = getIntent().getExtras().getString("Y");
                }


                listLayout.setVisibility(View.VISIBLE);
                pre_nextLayout.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.GONE);

                // The progress dialog opened here is closed by the callback's dismissProgress
                // call.
                req.OrganizationReq(this, callback, Keyword, KeyType, City, pagelist, 10, x, y);//http请求
                BaseView.showProgress(this, getResources().getString(R.string.dialog_shuju));
                // Copying the incoming page here lets the handler select the matching gallery
                // item, at position page - 1, once results arrive.
                page = pagelist;
            } else if ("No_Result".equals(it.getStringExtra("Result"))) {//无结果
                listLayout.setVisibility(View.GONE);
                pre_nextLayout.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the progress dialog unless one is already open. It then empties the list and notifies
     * the adapter at once, so the old page vanishes while the current page loads.
     */
    private void request() {
        if (!BaseView.isShowing()) {
            UMLog.i("liaoww", "isShowing");
            BaseView.showProgress(this, getResources().getString(R.string.emap_list_progress));
        }
        resultList.clear();
        adapter.notifyDataSetChanged();
        req.OrganizationReq(this, callback, Keyword, KeyType, City, page, 10, x, y);
    }

    public void init() {

        mapSearchButton = (ImageButton) findViewById(R.id.map_search_button);
        mapSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SerListACT.this, Search_serACT.class);
                SerListACT.this.startActivity(intent);
                SerListACT.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        serlist = (ListView) findViewById(R.id.ser_list);
        serlist.setVerticalScrollBarEnabled(false);
        serlist.setHorizontalScrollBarEnabled(false);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        LinearLayout linearLeft = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_emaplist_titlebar_left, null);
        LinearLayout linearRight = (LinearLayout) View.inflate(getApplicationContext(), R.layout.v_emaplist_titlebar_right, null);

        titleBar.addCenterSimpleText(getResources().getString(R.string.ser_SerListACT_title), null);

        cityName = (TextView) linearRight.findViewById(R.id.cityName);

        // The city label comes from the "city_name" entry in MemoryCache.
        cityName.setText((String) MemoryCache.get("city_name"));

        search = (ImageButton) linearLeft.findViewById(R.id.search);
        // The search button is hidden, but its listener stays attached.
        search.setVisibility(View.INVISIBLE);

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search.setBackgroundResource(R.drawable.title_bar_left_search_bg);
                Intent intent = new Intent(SerListACT.this, Search_serACT.class);
                startActivity(intent);
            }
        });

        map = (ImageButton) linearRight.findViewById(R.id.map);
        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.setBackgroundResource(R.drawable.title_bar_right_map_bg);

                Intent intent = new Intent(SerListACT.this, ServiceMap.class);
                // The extras carry the current query, page and coordinates, so the map opens on
                // the same search and page as this list.
                intent.putExtra("KeyWord", Keyword);
                intent.putExtra("AreaCode", City);
                intent.putExtra("KeyType", KeyType);
                intent.putExtra("page", page);
                intent.putExtra("x", x);
                intent.putExtra("y", y);
                MemoryCache.put("searchM", "searchM");

                startActivity(intent);

            }
        });

        titleBar.addLeftView(linearLeft);
        titleBar.addRightView(linearRight);

    }

    private void initToolBar() {
        toolBar = (ToolBar) findViewById(R.id.tool_bar);
        toolBar.setSelection(2);
        toolBar.setMapOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SerListACT.this, JobMapActivity.class);
                startActivity(intent);
            }
        });

        // Pressing the job service tab does nothing on this screen.
        toolBar.setJobServiceOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        toolBar.setMemberInfoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the stored "STATUE" value contains "0", the member tab opens UserACT;
                // otherwise it opens LoginACT.
                if (SharePersistent.getInstance().get(SerListACT.this, "STATUE").contains("0")) {
                    Intent intent = new Intent(SerListACT.this, UserACT.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SerListACT.this, LoginACT.class);
                    startActivity(intent);
                }


            }
        });
        toolBar.setMoreOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SerListACT.this, MoreActivity.class);
                startActivity(intent);
            }
        });
        toolBar.setJobInfoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SerListACT.this, InformationActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initGallery() {
        gallery = (Gallery) findViewById(R.id.search_list_gallery);
        // The adapter wraps searchList, which stays empty until the first response. It is attached
        // to the gallery only in the handler.
        imaAdapter = new SearchListGalleryAdapter(this, searchList);

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                UMLog.i("liaoww", "onItemSelected");
                // Maps the gallery position to a page number; for example, position 2 selects page
                // 3.
                page = position + 1;
                // Returns the previously highlighted label to black before the new one turns
                // white.
                if (mPrev != null) {
                    TextChange();
                }
                mPrev = view;
                toShowIndex = position;
                mTextView = (TextView) mPrev;
                mTextView.setTextColor(Color.WHITE);
                //延时2秒，选中项未再变化时才通知加载该页
                Thread thread = new Thread() {
                    public void run() {
                        int myIndex = toShowIndex;
                        try {
                            sleep(2000);
                            // The isFinishing check stops a delayed load from firing after the
                            // activity has closed.
                            if (myIndex == toShowIndex && !isFinishing()) {
                                handler.sendEmptyMessage(1);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                };
                thread.start();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // When nothing is selected, the highlight is cleared and mPrev is reset, so the
                // next selection has nothing to restore.
                if (mPrev != null) {
                    TextChange();
                    mPrev = null;
                }
            }
        });
    }

    /**
     * Clamps page into the range 1 to totalpage and hides the arrow at each end. If totalpage is
     * 0, the first check sets page to 1 and the second then sets it to 0, so the label reads page
     * 0 of 0 and both arrows are hidden.
     */
    private void initPageBar() {
        btnPre = (ImageButton) findViewById(R.id.btn_pre);
        btnNext = (ImageButton) findViewById(R.id.btn_next);
        pages = (TextView) findViewById(R.id.page);

        UMLog.i("aaa", "" + page);
        if (page <= 1) {
            page = 1;
            btnPre.setVisibility(View.GONE);
        }
        if (page >= totalpage) {
            page = totalpage;
            btnNext.setVisibility(View.GONE);
        }
        pages.setText(getResources().getString(R.string.public_di) + page + getResources().getString(R.string.public_yeshu) + totalpage + getResources().getString(R.string.public_ye));
        btnPre.setOnClickListener(new View.OnClickListener() {// 向前选择
            @Override
            public void onClick(View v) {
                btnNext.setVisibility(View.VISIBLE);
                // Moving back from page 3 gives page 2. Reaching page 1 hides the back arrow, and
                // the next arrow was already made visible above.
                page = page - 1;

                if (page <= 1) {
                    page = 1;
                    btnPre.setVisibility(View.GONE);
                }
                UMLog.i("aaa", "" + page);
                pages.setText(getResources().getString(R.string.public_di) + page + getResources().getString(R.string.public_yeshu) + totalpage + getResources().getString(R.string.public_ye));

                // A request is sent only when page is between 1 and totalpage. Both comparisons
                // are evaluated because the operator is &.
                if (page <= totalpage & page > 0) {

                    // Unlike request(), this clears the list without notifying the adapter; the
                    // callback's message 0 redraws the list.
                    resultList.clear();
                    req.OrganizationReq(SerListACT.this, callback, null, "40", "1905", page, 10, null, null);
                    BaseView.showProgress(SerListACT.this, getResources().getString(R.string.dialog_shuaxin));


                }

            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {// 向后选择
            @Override
            public void onClick(View v) {
                btnPre.setVisibility(View.VISIBLE);
                // Moving forward from page totalpage - 1 lands on the last page and hides the next
                // arrow.
                page = page + 1;

                if (page >= totalpage) {
                    page = totalpage;
                    btnNext.setVisibility(View.GONE);
                }


                pages.setText(getResources().getString(R.string.public_di) + page + getResources().getString(R.string.public_yeshu) + totalpage + getResources().getString(R.string.public_ye));


                if (page <= totalpage & page > 0) {

                    resultList.clear();
                    req.OrganizationReq(SerListACT.this, callback, null, "40", "1905", page, 10, null, null);
                    BaseView.showProgress(SerListACT.this, getResources().getString(R.string.dialog_shuaxin));


                }


            }
        });
    }

    private void initList() {
        adapter = new ListAdapter(this);
        serlist.setAdapter(adapter);
        serlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                Intent intent = new Intent(SerListACT.this,
                        Service_xiangqingACT.class);
                // position indexes resultList directly, so it must match the items the adapter
                // shows; both read the same list.
                intent.putExtra("id", resultList.get(position).getServId());
                UMLog.i("aaa", "id=" + resultList.get(position).getServId());
                // The chosen row's coordinates go to the detail screen along with its service id.
                intent.putExtra("x", resultList.get(position).getX());
                intent.putExtra("y", resultList.get(position).getY());

                startActivity(intent);

            }
        });
    }


    /**
     * Runs when a request finishes. Every element of the returned list is cast to OrganizationVO,
     * so a response holding any other BaseVO type would throw a ClassCastException here.
     */
    HttpCallback callback = new HttpCallback() {

        @Override
        public void onResult(Object object) {

            ModelResult result = (ModelResult) object;

            // A null result or one with a total page count of 0 is dropped: the list is not
            // refreshed and message 0 is not sent, but the progress dialog is dismissed.
            if (result != null && result.getTotalPage() != 0) {
                UMLog.i("aaa", "result==" + result.getTotalPage());
                // On an unsuccessful result with a nonzero page count, no items are added, but
                // message 0 is still sent and the progress dialog is dismissed, so the list is
                // redrawn from resultList as it is.
                if (result.isSuccess()) {
                    // totalpage is updated from each successful response, but the gallery keeps
                    // the page count from the first response because it is built only once.
                    totalpage = result.getTotalPage();

                    List<BaseVO> list = result.getList();//机构列表

                    for (BaseVO baseVO : list) {
                        OrganizationVO organizationVO = (OrganizationVO) baseVO;

                        resultList.add(organizationVO);
                    }


                }

                // The handler is created with the activity on the UI thread, so the list refresh
                // runs there whichever thread delivers this callback.
                handler.sendEmptyMessage(0);
            }
            BaseView.dismissProgress();


        }
    };

    /**
     * 生成gallery上的页码列表
     */
    private void getSearchList() {
        // Builds page labels 1 to totalpage; for example, totalpage 3 gives [1, 2, 3]. It is
        // called only while searchList is empty, so the labels are never added twice.
        for (int i = 1; i <= totalpage; i++) {
            searchList.add(i);
        }
    }

    /**
     * 恢复上一个文本标签的文字颜色
     */
    private void TextChange() {
        // Gallery item views must be TextViews, because mPrev is cast to TextView here and in
        // onItemSelected.
        mTextView = (TextView) mPrev;
        mTextView.setTextColor(Color.BLACK);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {// 刷新listview
                adapter.notifyDataSetChanged();
                // The gallery is filled and shown only once, on the first response.
                if (searchList.size() == 0) {
                    getSearchList();
                    gallery.setAdapter((SpinnerAdapter) imaAdapter);
                    // Selecting page - 1 fires onItemSelected, which schedules a message 1.
                    // firstFlag makes that first message skip the reload, so the page just fetched
                    // is not requested again.
                    gallery.setSelection(page - 1);
                    gallery.setVisibility(View.VISIBLE);
                }
            }
            if (msg.what == 1) {
                // A delayed message for the page already on screen is ignored.
                if (showingIndex == toShowIndex) {
                    return;
                }
                showingIndex = toShowIndex;
                // The first message 1 only records showingIndex and clears firstFlag; every later
                // one fetches the newly chosen page.
                if (!firstFlag) {
                    request();
                }
                firstFlag = false;
            }
        }

    };

    /**
     * Presents resultList as rows showing each organization's service name and address.
     */
    class ListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater mInflater;


        public ListAdapter(Context ctx) {
            context = ctx;
            mInflater = LayoutInflater.from(ctx);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public Object getItem(int position) {
            return resultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; it is not tied to the organization's id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call, and convertView is not reused.
            View view = mInflater.inflate(R.layout.ser_list_adapter, null);
            TextView jobname = (TextView) view.findViewById(R.id.ser_name);
            TextView companyName = (TextView) view
                    .findViewById(R.id.ser_address);

            jobname.setText(resultList.get(position).getServName());
            companyName.setText(resultList.get(position).getAddress());

            return view;
        }

    }


}
