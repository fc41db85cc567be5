/*
 * Fills each row of the principal's mailbox list with the letter's content and the principal's
 * reply, each shown after a label. getResInfo names the row layout and the two text views to look
 * up, and renderData fetches those views by the same ids.
 */
package com.selvabex.app.mail.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selvabex.base.adapter.AbstractAdapter;
import com.selvabex.beans.BoxLetter;
import com.selvabex.jincheng.R;

import java.util.List;

/**
 *校长信箱
 */
public class BossBoxAdapter extends AbstractAdapter<BoxLetter>
{
	public BossBoxAdapter(Context context, List<BoxLetter> listDatas)
	{
		super(context, listDatas);
	}

	@Override
	public void renderData(int position, AbstractAdapter<BoxLetter>.DataViewHolder holder, List<BoxLetter> listDatas)
	{
		BoxLetter data = listDatas.get(position);
		TextView words_content = holder.getView(TextView.class, R.id.words_content);
		TextView reply_content = holder.getView(TextView.class, R.id.reply_content);
		
		// A letter without a reply comes from JsonParser with an empty reply: "校长回复:".
		words_content.setText("留言内容:"+data.getWords_content());
		reply_content.setText("校长回复:"+data.getReply_content());
	}

	@Override
	public ResInfo getResInfo()
	{
		ResInfo info = new ResInfo();
		info.layout = R.layout.mail_item_boss_box_lv;
		info.initIds = new int[]{R.id.words_content,R.id.reply_content};
		return info;
	}
}
