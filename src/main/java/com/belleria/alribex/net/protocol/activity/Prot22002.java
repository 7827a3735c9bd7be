/*
 * Requests the detail of one activity and caches each reply by activity id. Call setArgs first:
 * getCommand sends the stored id, and the stored turnType is copied onto jump-type replies when
 * they arrive. getActivityBean reads from the cache and falls back to an empty text-type
 * placeholder.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.HashMap;

/**
 * 获取详情
 * 
 * 
 */
public class Prot22002 extends BaseProtocol {
	
	public static final int PROT_ID = 22002;
	
	public int activityIdSend;
	public byte turnType;

	/**
	 * Cache of activity details keyed by activity id; a newer reply replaces the older one.
	 */
	public HashMap<Integer, AcitivtyBean> activitys = new HashMap<Integer, Prot22002.AcitivtyBean>();

	public Prot22002() {
		super();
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
		if (stateCode != 1) {
			return;
		}
		AcitivtyBean bean = new AcitivtyBean();
		bean.activityId = packet.readInt();
		bean.activityType = packet.readInt();
		//获取html
		bean.activityDetail = packet.readString();
		
		// The reply carries no turn type, so jump activities take the one given to setArgs for
		// this request.
		if(bean.activityType == ActivityType.ACTIVITYTYPE_GOTO){
			bean.turnType = this.turnType;
		}
		if(this.activitys.containsKey(bean.activityId)){
			this.activitys.remove(bean.activityId);
		}
		this.activitys.put(bean.activityId, bean);
	}
	
	/**
	 * The placeholder is created fresh each time and is not stored, so an unknown id never fills
	 * the cache.
	 */
	public AcitivtyBean getActivityBean(int id){
		if(this.activitys.containsKey(id)){
			return this.activitys.get(id);
		}
		AcitivtyBean bean = new AcitivtyBean();
		bean.activityId = 0;
		bean.activityType = 0;
		bean.activityDetail = "";
		return bean;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer buffer = super.getCommand();
		buffer.writeInt(this.activityIdSend);
		return buffer;
	}
	
	/**
	 * Must run before getCommand; the turnType is kept for use when the reply is parsed.
	 */
	public void setArgs(int id,byte turnType){
		this.activityIdSend = id;
		this.turnType = turnType;
	}
	
	/**
	 * 活动判断
	 *
	 */
	public class AcitivtyBean{
		/** 活动ID */
		public int activityId;
		/**0：文本 2：跳转*/
		public int activityType;
		/** html String */
		public String activityDetail;
		/** ActivtyOperTurnType */
		public byte turnType;
	}
	
	/**
	 * 跳转类型
	 *
	 */
	public interface ActivityType{
		/** 跳转 */
		public int ACTIVITYTYPE_GOTO = 2;
		/** 文本 */
		public int ACTIVITYTYPE_TEXT = 0;
	}
	
	/**
	 * 执行操作类型
	 *
	 */
	public interface ActivtyOperTurnType{
		/** 军事要塞 */
		public byte TURNTYPE_MILITARYFORTRESS = -20;
		/** 点卷商城 */
		public byte TURNTYPE_SHOP = -21;
		/** 充值活动 */
		public byte TURNTYPE_PAY = -22;
		/** 每日充值 */
		public byte TURNTYPE_DAY_PAY = -23;
		/** 每日消费 */
		public byte TURNTYPE_DAY_CONSUMPTION = -24;
		/** 累计充值 */
		public byte TURNTYPE_TOTAL_PAY = -25;
		/** 累计消费 */
		public byte TURNTYPE_TOTAL_CONSUMPTION = -26;
	}
}
