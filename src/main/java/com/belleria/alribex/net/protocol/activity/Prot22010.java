/*
 * Parses the daily login activity: a help text, a day count, and then for each day its items and a
 * claimed flag. It then reads a trailing logged-in days byte. curDay counts the claimed days and
 * isAllSaved compares the claimed total to the day count.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 获取登录活动
 *
 */
public class Prot22010 extends BaseProtocol {
	public static final int PROT_ID = 22010;
	
	/** 帮助文本 */
	public String htmlData;
	public int days;
	public byte loginedDays;
	public byte curDay;
	public SparseArray<Prot22010Bean> beans;
	
	public Prot22010() {
		this.protID = PROT_ID;
	}

	/**
	 * 协议返回
	 * 
	 * @param packet
	 *            协议包
	 */
	@Override
	public void doProtocol(PacketBuffer packet) {
		// Reset before parsing because it is built up by counting claimed days below.
		this.curDay = 0;
		this.htmlData = packet.readString();
		this.days = packet.readByte();
		if(this.beans != null){
			this.beans.clear();
		}
		this.beans = new SparseArray<Prot22010Bean>();
		for(int i = 0; i < this.days; i++){
			Prot22010Bean b = new Prot22010Bean();
			b.count = packet.readByte();
			b.items = new ArrayList<LoginActitvityItem>(b.count);
			for(int j = 0; j < b.count; j++){
				LoginActitvityItem item = new LoginActitvityItem();
				item.init22010Item(packet);
				b.items.add(item);
				// When several items are marked, the last one read supplies the day's highlight
				// icon.
				if(item.highLight == 1){
					b.highLightIcon = item.iconId;
				}
			}
			b.saved = packet.readByte();
			if(b.saved == 1){
				// Counts days whose claimed byte is 1. Example: 7 days with the first 3 claimed
				// gives curDay 3.
				this.curDay++;
			}
			this.beans.put(i, b);
		}
		this.loginedDays = packet.readByte();
	}
	
	/**
	 * 活动奖品是否已经领取完
	 */
	public boolean isAllSaved(){
		// Adds up the claimed bytes of days 0 to days-1. The result is true only when that total
		// equals the day count, as when every day's byte is 1.
		byte sNum = 0;
		for(int i = 0; i < this.days; i++){
			sNum += this.beans.get(i).saved;
		}
		return sNum == this.days;
	}
	
	public class Prot22010Bean{
		public int count;
		public int highLightIcon;
		public ArrayList<LoginActitvityItem> items;
		public byte saved;
	}
}
