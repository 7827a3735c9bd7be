/*
 * Parses a list of fortress schemes into a SparseArray keyed from 0. Each entry holds an id, a
 * list of index/value pairs, cost, name, timing and level bounds, a limit, a reward list and a
 * state. One static lock is shared by all instances, so parsing and both getters exclude each
 * other.
 */
package com.belleria.alribex.net.protocol.activity;

import app.net.request.BaseProtocol;
import app.client.core.net.protocol.fortress.FortressType;
import a.c.c.m.g.query.IntPair;
import a.c.c.m.g.query.NamedCount;
import app.io.packet.PacketBuffer;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * 要塞计策
 *
 */
public class Prot22005 extends BaseProtocol {
	/** 协议ID*/
	public static final int PROT_ID = 22005;
	/**
	 * Static, so it serialises access across every instance, not just this one.
	 */
	private static final Object lock = new Object();
	
	/** FortressType数组*/
	private SparseArray<FortressType> fortressTypeArray;
	private int curType;
	
	/**
	 * 构造新创建对象
	 */
	public Prot22005() {
		super();
		this.protID = PROT_ID;
	}
	
	/**
	 * 协议结果的接收
	 */
	@Override
	public void doProtocol(PacketBuffer pac22005) {
		synchronized (lock) {
			if (stateCode == 1) {
				int size = 0;
				int secLength = 0;
				FortressType item;
				IntPair itemTwo;
				NamedCount nameItem;
				// The first count is only used as the array's starting capacity; the loop count
				// comes from the second value.
				size = pac22005.readInt();
				curType = pac22005.readInt();
				// The count is stored minus one and the loop runs up to it inclusive. Example: a
				// received 3 becomes 2, and entries 0, 1 and 2 are read. getCurType returns this
				// reduced value.
				curType = curType -1;
				fortressTypeArray = new SparseArray<FortressType>(size);
				for(int i = 0; i <= curType; i ++){
					item = new FortressType();
					item.typeId = pac22005.readInt();
					secLength = pac22005.readInt();
					item.indexedValues = new ArrayList<IntPair>(secLength);
					for(int m = 0; m < secLength; m++){
						itemTwo = new IntPair();
						itemTwo.first = pac22005.readInt();
						// The wire value is one-based; it is stored zero-based.
						itemTwo.first = itemTwo.first - 1;
						itemTwo.second = pac22005.readInt();
						item.indexedValues.add(itemTwo);
					}
					
					item.cost = pac22005.readInt();
					item.name = pac22005.readString();
					item.duration = pac22005.readInt();					
					item.cooldown = pac22005.readInt();
					item.minLevel = pac22005.readInt();
					item.maxLevel = pac22005.readInt();
					item.limit = pac22005.readInt();
					secLength = pac22005.readInt();
					item.rewards = new ArrayList<NamedCount>(secLength);
					for(int n = 0; n < secLength; n++){
						nameItem = new NamedCount();
						nameItem.name = pac22005.readString();
						nameItem.count = pac22005.readInt();
						nameItem.level = pac22005.readInt();
						item.rewards.add(nameItem);
					}				
					item.state = pac22005.readInt();
					fortressTypeArray.put(i, item);
				}
			}
		}
	}
	
	/**
	 * @return fortressType数组
	 */
	public SparseArray<FortressType> getFortressTypeSArray() {
		// Callers get a non-null empty array before any successful parse; the same instance is
		// then returned until the next parse replaces it.
		synchronized (lock) {
			if(fortressTypeArray == null){
				fortressTypeArray = new SparseArray<FortressType>(0);
			}
			return fortressTypeArray;
		}
	}

	public int getCurType() {
		synchronized (lock) {
			return curType;
		}
	}
		
}
