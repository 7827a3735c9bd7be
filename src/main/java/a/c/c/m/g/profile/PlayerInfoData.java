/*
 * Holds a name id, name text, title text and time value, either read from a packet in that order
 * or filled by initDefault.
 */
package a.c.c.m.g.profile;

import app.io.packet.PacketBuffer;
import app.res.StringRes;
import com.belleria.alribex.activity.GameActivity;

public class PlayerInfoData {

	public String nameId;
	public String nameText;
	public String titleText;
	public long timeValue;
	
	public void read(PacketBuffer pb) {
		this.nameId = pb.readString();
		this.nameText = pb.readString();
		this.titleText = pb.readString();
		this.timeValue = pb.readLong();
	}

	/**
	 * Requires GameActivity.instance to be set. nameId becomes "0", and both texts come from
	 * string resources.
	 */
	public void initDefault(long timestamp) {
		this.nameId = "0";
		this.nameText = GameActivity.instance.getString(StringRes.defaultNameText);
		this.titleText = GameActivity.instance.getString(StringRes.defaultTitleText);
		this.timeValue = timestamp;
	}
}
