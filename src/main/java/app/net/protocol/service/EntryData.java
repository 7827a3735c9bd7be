/*
 * One record filled from a PacketBuffer by one of several readers, each for a different wire
 * layout. readBase, readSummary and readUpgrade share a common prefix and differ only in their
 * closing fields. readSimple, readBonus and readExtra each read shorter layouts. readByType picks
 * one of these layouts from a leading type byte. The has* flags show which optional fields a
 * reader filled.
 */
package app.net.protocol.service;

import app.io.packet.PacketBuffer;

public class EntryData {
	public int slot;
	/**
	 * The -1 remains when no reader sets serial, for example when readByType gets an unknown type
	 * byte.
	 */
	public long serial = -1;
	public int group;
	public int amount;
	public int level;
	public long exp;
	public String label;
	public String detail;
	public long value;
	public byte quality;
	public String remark;
	public byte flagA;
	public byte flagB;
	public String ownerName;
	public String ownerTitle;
	public String ownerGuild;
	public long timeA;
	public String tag;
	public int status;
	public String extra;
	public String summary;
	public String note;
	public long stamp;
	public long limitA;
	public long timeB;
	
	/**
	 * These flags are only ever set to true and never reset, so each record needs a fresh instance
	 * to report accurately.
	 */
	public boolean hasSummary = false;
	public boolean hasUpgrade = false;
	public boolean hasBonus = false;
	public boolean hasExtra = false;
	public boolean hasRemark = false;
	
	public void readBase(PacketBuffer buffer) {
		slot = buffer.readInt();
		group = buffer.readInt();
		serial = buffer.readLong();
		level = buffer.readInt();
		exp = buffer.readLong();
		label = buffer.readString();
		value = buffer.readLong();
		flagA = buffer.readByte();
		flagB = buffer.readByte();
		ownerTitle = buffer.readString();
		ownerGuild = buffer.readString();
		timeA = buffer.readLong();
		tag = buffer.readString();
		status = buffer.readInt();
		extra = buffer.readString();
		// The sixteenth field is stored as detail here, where readSummary stores it as summary.
		detail = buffer.readString();
		stamp = buffer.readLong();
	}

	public void readSimple(PacketBuffer buffer) {
		// One int fills both slot and group, so the two are always equal after this reader.
		slot = group = buffer.readInt();
		serial = buffer.readLong();
		detail = buffer.readString();
		remark = buffer.readString();
		quality = buffer.readByte();
		stamp = buffer.readLong();
		hasRemark = true;
	}

	public void readSummary(PacketBuffer buffer) {
		slot = buffer.readInt();
		group = buffer.readInt();
		serial = buffer.readLong();
		level = buffer.readInt();
		exp = buffer.readLong();
		label = buffer.readString();
		value = buffer.readLong();
		flagA = buffer.readByte();
		flagB = buffer.readByte();
		ownerTitle = buffer.readString();
		ownerGuild = buffer.readString();
		timeA = buffer.readLong();
		tag = buffer.readString();
		status = buffer.readInt();
		extra = buffer.readString();
		// This layout matches readBase except this string goes to summary instead of detail.
		summary = buffer.readString();
		stamp = buffer.readLong();
		hasSummary = true;
	}

	public void readUpgrade(PacketBuffer buffer) {
		slot = buffer.readInt();
		group = buffer.readInt();
		serial = buffer.readLong();
		level = buffer.readInt();
		exp = buffer.readLong();
		label = buffer.readString();
		value = buffer.readLong();
		flagA = buffer.readByte();
		flagB = buffer.readByte();
		ownerTitle = buffer.readString();
		ownerGuild = buffer.readString();
		timeA = buffer.readLong();
		tag = buffer.readString();
		status = buffer.readInt();
		extra = buffer.readString();
		detail = buffer.readString();
		// limitA is the one extra long before stamp compared with readBase.
		limitA = buffer.readLong();
		stamp = buffer.readLong();
		hasUpgrade = true;
	}

	// the leading byte selects the record layout that follows
	public void readByType(PacketBuffer buffer, int slotType) {
		// The caller's value becomes slot, because none of these layouts carries a slot int of its
		// own.
		slot = slotType;
		int type = buffer.readByte();
		switch (type) {
		// Layout 0 is readBase without its leading slot int.
		case 0:
			group = buffer.readInt();
			serial = buffer.readLong();
			level = buffer.readInt();
			exp = buffer.readLong();
			label = buffer.readString();
			value = buffer.readLong();
			flagA = buffer.readByte();
			flagB = buffer.readByte();
			ownerTitle = buffer.readString();
			ownerGuild = buffer.readString();
			timeA = buffer.readLong();
			tag = buffer.readString();
			status = buffer.readInt();
			extra = buffer.readString();
			detail = buffer.readString();
			stamp = buffer.readLong();
			break;
		// Layout 1 is readSummary without the slot int.
		case 1:
			group = buffer.readInt();
			serial = buffer.readLong();
			level = buffer.readInt();
			exp = buffer.readLong();
			label = buffer.readString();
			value = buffer.readLong();
			flagA = buffer.readByte();
			flagB = buffer.readByte();
			ownerTitle = buffer.readString();
			ownerGuild = buffer.readString();
			timeA = buffer.readLong();
			tag = buffer.readString();
			status = buffer.readInt();
			extra = buffer.readString();
			summary = buffer.readString();
			stamp = buffer.readLong();
			hasSummary = true;
			break;
		// Layout 2 is readUpgrade without the slot int and includes limitA.
		case 2:
			group = buffer.readInt();
			serial = buffer.readLong();
			level = buffer.readInt();
			exp = buffer.readLong();
			label = buffer.readString();
			value = buffer.readLong();
			flagA = buffer.readByte();
			flagB = buffer.readByte();
			ownerTitle = buffer.readString();
			ownerGuild = buffer.readString();
			timeA = buffer.readLong();
			tag = buffer.readString();
			status = buffer.readInt();
			extra = buffer.readString();
			detail = buffer.readString();
			limitA = buffer.readLong();
			stamp = buffer.readLong();
			hasUpgrade = true;
			break;
		// Layout 3 is readSimple without its int, so group stays unchanged.
		case 3:
			serial = buffer.readLong();
			detail = buffer.readString();
			remark = buffer.readString();
			quality = buffer.readByte();
			stamp = buffer.readLong();
			hasRemark = true;
			break;
		case 4:
			// Layouts 4 and 5 carry no group on the wire, so group is forced to 4.
			group = 4;
			serial = buffer.readLong();
			ownerName = buffer.readString();
			amount = buffer.readInt();
			label = buffer.readString();
			detail = buffer.readString();
			stamp = buffer.readLong();
			hasBonus = true;
			break;
		// Layout 5 is readExtra without its slot and group ints.
		case 5:
			group = 4;
			serial = buffer.readLong();
			ownerName = buffer.readString();
			label = buffer.readString();
			detail = buffer.readString();
			note = buffer.readString();
			timeB = buffer.readLong();
			stamp = buffer.readLong();
			hasExtra = true;
			break;
		// For any other type byte, only that byte is consumed, and slot is the only field set.
		default:
			break;
		}
	}

	/**
	 * Reads the layout that readByType case 5 uses, with explicit slot and group ints in front.
	 */
	public void readExtra(PacketBuffer buffer) {
		slot = buffer.readInt();
		group = buffer.readInt();
		serial = buffer.readLong();
		ownerName = buffer.readString();
		label = buffer.readString();
		detail = buffer.readString();
		note = buffer.readString();
		timeB = buffer.readLong();
		stamp = buffer.readLong();
		hasExtra = true;
	}

	/**
	 * Reads the layout that readByType case 4 uses, with slot and group read from the wire.
	 */
	public void readBonus(PacketBuffer buffer) {
		slot = buffer.readInt();
		group = buffer.readInt();
		serial = buffer.readLong();
		ownerName = buffer.readString();
		amount = buffer.readInt();
		label = buffer.readString();
		detail = buffer.readString();
		stamp = buffer.readLong();
		hasBonus = true;
	}

}
