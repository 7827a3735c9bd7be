/*
 * Decodes an exchange activity's offer list, caches it per activity id, and builds the request
 * that asks for one activity by id. Each reply is parsed into a fresh ActivityProt22014 whose id
 * is read last. The activity is then stored under that id, replacing any earlier entry, and
 * getActivityBean reads from that map.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.io.packet.PacketBuffer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  积分兑换信息
 */
public class Prot22014 extends BaseProtocol {
	public static final int PROT_ID = 22014;

	public class InputCimelia {
		public int id;
		public String name;
		public String des;
		public int icon;
		public int count; //一件兑换需要的数量
		public byte functionType;
		public int haveCount; //已有某种材料数量
	}

	public class Prot22014Bean {
		public int exchangeId;  //id
		public byte inputCount; //需求种类	
		public ArrayList<InputCimelia> list;
		public int cimeliaId; //id
		public String name;
		public String des;
		public int iconId;
		public int count; //数量
		public int limitCount; //限制
		public int exchangedCount; //已兑数量
	}

	public class ActivityProt22014 {
		public int id;
		public String htmlData;
		public byte selCount;
		public ArrayList<Prot22014Bean> beans = new ArrayList<Prot22014Bean>();
	}

	public HashMap<Integer, ActivityProt22014> activitys;
	public int activityId; //id

	public Prot22014() {
		protID = PROT_ID;
		activitys = new HashMap<Integer, ActivityProt22014>();
	}

	@Override
	public void doProtocol(PacketBuffer pb) {
		ActivityProt22014 activity = new ActivityProt22014();
		activity.htmlData = pb.readString();
		activity.selCount = pb.readByte();
		for (int i = 0; i < activity.selCount; ++i) {
			Prot22014Bean bean = new Prot22014Bean();
			bean.exchangeId = pb.readInt();
			bean.inputCount = pb.readByte();
			bean.list = new ArrayList<InputCimelia>();
			for (int j = 0; j < bean.inputCount; j++) {
				InputCimelia cimelia = new InputCimelia();
				cimelia.id = pb.readInt();
				cimelia.name = pb.readString();
				cimelia.des = pb.readString();
				cimelia.icon = pb.readInt();
				cimelia.count = pb.readInt();
				cimelia.functionType = pb.readByte();
				// Only inputs with function type 7 or 9 carry an extra int for the held count;
				// others leave haveCount at 0, and the next read is the bean's cimeliaId.
				if (cimelia.functionType == 7
						|| cimelia.functionType == 9) {
					cimelia.haveCount = pb.readInt();
				}
				bean.list.add(cimelia);
			}
			bean.cimeliaId = pb.readInt();
			bean.name = pb.readString();
			bean.des = pb.readString();
			bean.iconId = pb.readInt();
			bean.count = pb.readInt();
			bean.limitCount = pb.readInt();
			bean.exchangedCount = pb.readInt();
			activity.beans.add(bean);
		}
		// The id follows all offers on the wire, so the activity can only be keyed after the full
		// parse.
		activity.id = pb.readInt();
		if (activitys.containsKey(activity.id))
			activitys.remove(activity.id);
		activitys.put(activity.id, activity);
	}

	public ActivityProt22014 getActivityBean(int id) {
		if (activitys.containsKey(id))
			return activitys.get(id);
		// An unknown id gets a fresh empty placeholder that is not stored in the map, so callers
		// never get null; its beans list is empty.
		ActivityProt22014 activity = new ActivityProt22014();
		activity.id = 0;
		activity.htmlData = "";
		activity.selCount = 0;
		return activity;
	}

	@Override
	public PacketBuffer getCommand() {
		PacketBuffer pb = super.getCommand();
		// activityId is 0 until setArgs is called.
		pb.writeInt(activityId);
		return pb;
	}

	public void setArgs(int activityId) {
		this.activityId = activityId;
	}

}
