/*
 * Shows a list of POIs with a custom popup and turns a click on that popup into opening a detail
 * screen. The popup shows the item's title and, when present, its snippet as an address. Its click
 * handler picks the target activity from the exact class of the context the overlay was built
 * with. Popups are laid out above the POI point, lifted by the default marker's height.
 */
package com.js12580.job.easyjob.core.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.js12580.job.easyjob.R;
import com.js12580.job.easyjob.view.emap.EMapActivity;
import com.js12580.job.easyjob.view.emap.JobMapActivity;
import com.js12580.job.easyjob.view.service.Service_xiangqingACT;
import com.js12580.job.easyjob.view.smap.ServiceMap;
import com.mapabc.mapapi.core.PoiItem;
import com.mapabc.mapapi.map.MapView;
import com.mapabc.mapapi.map.PoiOverlay;

import java.util.List;

public class MarkPoiOverlay extends PoiOverlay{
	
    private Context context;
    private Drawable drawable = null;
    private LayoutInflater mInflater = null;
    private int number = 0;
    private List<PoiItem> poiItem = null;
    /**
     * Intrinsic pixel height of the default marker, used in getLayoutParam to lift popups above
     * the marker.
     */
    private int height = 0;
    /**
     * The click handler reads id and jobId when the click happens, so they hold the values of the
     * last item passed to getPopupView.
     */
    private String id,jobId,x,y,fid;

    public MarkPoiOverlay(Context context, Drawable defaultMarker, List<PoiItem> pois){
        super(defaultMarker, pois);
        this.context = context;
        this.poiItem = pois;
        mInflater = LayoutInflater.from(context);
        height = defaultMarker.getIntrinsicHeight();
    }

    protected Drawable getPopupBackground(){
        drawable = context.getResources().getDrawable(R.drawable.tip_pointer_button);
        return drawable;
    }

    protected View getPopupView(PoiItem item){
        View view = mInflater.inflate(R.layout.um_map_popup, null);
        TextView nameTextView = (TextView)view.findViewById(R.id.PoiName);
        TextView address = (TextView)view.findViewById(R.id.PoiAddress);
        TextView busLineTextView = (TextView)view.findViewById(R.id.Busline);
        nameTextView.setText(item.getTitle());
      
        // A null or empty snippet hides the address row instead of showing the label alone.
        if(item.getSnippet()==null||item.getSnippet().equals("")){
            address.setVisibility(View.GONE);
        }else{
            address.setVisibility(View.VISIBLE);
            address.setText(context.getResources().getString(R.string.emap_corp_address)+ item.getSnippet());
        }
        // the POI's type code carries the company/service id, its phone field the job id
        id = item.getTypeCode();
        jobId = item.getTel();
        view.setOnClickListener(new View.OnClickListener() {
        	// One intent per popup view, reused on every click of that view.
        	Intent it = new Intent();
			@Override
			public void onClick(View v) {
				// Exact class comparison: a subclass of JobMapActivity or ServiceMap matches
				// neither branch, and the click then does nothing.
				if(JobMapActivity.class.equals(context.getClass()))
				{
					it.setClass(context, EMapActivity.class);
					it.putExtra("mapCorpId", id);
					it.putExtra("mapJobId", jobId);
					it.putExtra("from_where","from_emap_activity");
					context.startActivity(it);
				}else if(ServiceMap.class.equals(context.getClass()))
				{
					it.setClass(context, Service_xiangqingACT.class);
					it.putExtra("id", id);
					context.startActivity(it);
				}
			}
		});
        return view;
    }

    /**
     * With BOTTOM_CENTER and a y offset of -height, the popup's bottom edge sits one marker height
     * above the POI point; a 40 px marker lifts it by 40 px.
     */
    protected MapView.LayoutParams getLayoutParam(int index){
        MapView.LayoutParams pView = new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT,
                poiItem.get(index).getPoint(),
                0,
                -height,
                MapView.LayoutParams.BOTTOM_CENTER);
        return pView;
    }
    
    protected Drawable getPopupMarker(PoiItem item){
    	
        return super.getPopupMarker(item);
    }
    
    protected boolean onTap(int index){
        number = index;
        return super.onTap(index);
    }

}
