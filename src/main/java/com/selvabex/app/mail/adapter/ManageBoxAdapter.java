/*
 * Draws each row of the management list: the letter and reply text, colors and labels that depend
 * on the status, and a hidden menu with reply, publish/forbid and delete buttons. Only the row
 * whose index equals mPosition shows the menu. Every other row hides it behind a negative bottom
 * margin equal to the menu height, which is measured once on the first render. setPosition toggles
 * that index, and the change shows the next time rows are rendered.
 */
package com.selvabex.app.mail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvabex.base.adapter.AbstractAdapter;
import com.selvabex.beans.BoxLetter;
import com.selvabex.jincheng.R;

import java.util.List;

/**
 *信箱管理
 */
public class ManageBoxAdapter extends AbstractAdapter<BoxLetter>
{
	/**
	 * -1 in mPosition means no row is open, and -1 in mHeight means the menu has not been measured
	 * yet.
	 */
	private int mPosition = -1;
	private int mHeight = - 1;
	private int mScreenWidth;
	
	
	public ManageBoxAdapter(Context context, List<BoxLetter> listDatas)
	{
		super(context, listDatas);
		DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();  
        mScreenWidth = outMetrics.widthPixels;
	}
    
	@Override
	public void renderData(int position, AbstractAdapter<BoxLetter>.DataViewHolder holder, List<BoxLetter> listDatas)
	{
		BoxLetter data = listDatas.get(position);
		TextView words_content = holder.getView(TextView.class, R.id.words_content);
		TextView reply_content = holder.getView(TextView.class, R.id.reply_content);
		TextView status_tv = holder.getView(TextView.class, R.id.status_tv);
		TextView release_tv = holder.getView(TextView.class, R.id.release_tv);
		
		words_content.setText("留言内容:"+data.getWords_content());
		reply_content.setText("校长回复:"+data.getReply_content());
		
		// Status "0" (forbidden) greys the text and labels the button 发布. Any other status is
		// drawn as published, with the 禁止 button.
		if(data.getStatus().equals("0"))
		{
			words_content.setTextColor(Color.GRAY);
			reply_content.setTextColor(Color.GRAY);
			status_tv.setText("当前状态:禁止");
			release_tv.setText("发布");
		}else{
			words_content.setTextColor(Color.BLACK);
			reply_content.setTextColor(Color.BLACK);
			status_tv.setText("当前状态:发布");
			release_tv.setText("禁止");
		}
		
		LinearLayout pull_menu_lila = holder.getView(LinearLayout.class, R.id.pull_menu);
		
		// Every row uses the same menu layout, so the height measured for the first row serves all
		// rows.
		if(mHeight<0)
		{
			//拉菜单的布局 宽度
			int w = View.MeasureSpec.makeMeasureSpec(mScreenWidth,  
					View.MeasureSpec.EXACTLY);
			//拉菜单的布局 高度
			int h = 0;  
			//测量 拉菜单的布局，方式为传进去的参数
			pull_menu_lila.measure(w, h);
			//得到测量后的 布局高度
			mHeight = pull_menu_lila.getMeasuredHeight();
		}
		
		//拿到拉菜单的布局的 布局参数
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pull_menu_lila
				.getLayoutParams();

		// Both branches set the margin and the visibility, because recycled row views keep the
		// previous row's state. For example, a 120 px menu gets a bottom margin of -120.
		if (mPosition == position)
		{
			params.bottomMargin = 0;
			pull_menu_lila.setVisibility(View.VISIBLE);
		} else
		{
			params.bottomMargin = -mHeight;
			pull_menu_lila.setVisibility(View.GONE);
		}
	}
	
	public void setPosition(int position)
	{
		// Passing the open index closes it: with mPosition at 3, setPosition(3) gives -1, and
		// setPosition(5) gives 5.
		if (position == mPosition)
			mPosition = -1;
		else
			mPosition = position;
	}
	
	@Override
	public ResInfo getResInfo()
	{
		ResInfo info = new ResInfo();
		info.layout = R.layout.mail_item_manage_box_lv;
		info.initIds = new int[]{R.id.words_content,R.id.reply_content,R.id.status_tv,
				R.id.reply_tv,R.id.release_tv,R.id.delete_tv,R.id.pull_menu};
		// Clicks on these three buttons are reported to the listener, which the activity handles
		// in onAdapterClick.
		info.listnnerIds = new int[]{R.id.reply_tv,R.id.release_tv,R.id.delete_tv};
		return info;
	}
}
