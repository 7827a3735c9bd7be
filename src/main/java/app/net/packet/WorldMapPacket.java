/*
 * Requests the world map for a city under protocol 14013 by sending the id from setArgs, then
 * decodes a successful reply in four parts: ten 8-byte header values, a tile list, a marker list
 * and a garrison list. Each list is prefixed by its int count and cleared before filling, so a
 * reply replaces earlier contents. Garrison troop slots reuse the marker record shape, and the
 * entry classes turn kind codes into display strings or resource ids.
 */
package app.net.packet;

import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;
import app.res.StringRes;
import com.belleria.alribex.activity.GameActivity;
import java.util.ArrayList;

public class WorldMapPacket extends BaseProtocol {
    public long mapVersion;
    public long seed;
    public long worldTime;
    public long minX;
    public long minY;
    public long maxX;
    public long maxY;
    public long weather;
    public long tick;
    public long lastUpdate;
    public ArrayList<TileEntry> tiles;
    public ArrayList<MarkerEntry> markers;
    public ArrayList<GarrisonEntry> garrisons;

    public int cityId;

    public WorldMapPacket() {
        this.tiles = new ArrayList<>();
        this.markers = new ArrayList<>();
        this.garrisons = new ArrayList<>();
        this.protID = 14013;
    }

    @Override
    public void doProtocol(PacketBuffer buffer) {
        if (this.stateCode == 1) {
            // The ten header values arrive as 8-byte numbers in this fixed order; adding or
            // removing one shifts every list that follows.
            this.mapVersion = buffer.readLong();
            this.seed = buffer.readLong();
            this.worldTime = buffer.readLong();
            this.minX = buffer.readLong();
            this.minY = buffer.readLong();
            this.maxX = buffer.readLong();
            this.maxY = buffer.readLong();
            this.weather = buffer.readLong();
            this.tick = buffer.readLong();
            this.lastUpdate = buffer.readLong();

            int tileCount = buffer.readInt();
            this.tiles.clear();
            for (int i = 0; i < tileCount; i++) {
                // Each tile reads an 8-byte id, a name, then eight ints from terrain to count.
                TileEntry tile = new TileEntry();
                tile.tileId = buffer.readLong();
                tile.tileName = buffer.readString();
                tile.terrain = buffer.readInt();
                tile.level = buffer.readInt();
                tile.resource = buffer.readInt();
                tile.kind = buffer.readInt();
                tile.owner = buffer.readInt();
                tile.state = buffer.readInt();
                tile.variant = buffer.readInt();
                tile.count = buffer.readInt();
                this.tiles.add(tile);
            }

            // Markers are the shortest records: two ints each.
            int markerCount = buffer.readInt();
            this.markers.clear();
            for (int i2 = 0; i2 < markerCount; i2++) {
                MarkerEntry marker = new MarkerEntry();
                marker.markerId = buffer.readInt();
                marker.markerType = buffer.readInt();
                this.markers.add(marker);
            }

            int garrisonCount = buffer.readInt();
            this.garrisons.clear();
            for (int i3 = 0; i3 < garrisonCount; i3++) {
                GarrisonEntry garrison = new GarrisonEntry();
                garrison.garrisonId = buffer.readInt();
                garrison.ownerName = buffer.readString();
                // kind is a single byte; getKindLabel treats 0 apart and groups all other values.
                garrison.kind = buffer.readByte();
                garrison.cellX = buffer.readInt();
                garrison.cellY = buffer.readInt();
                garrison.title = buffer.readString();
                garrison.description = buffer.readString();
                // Slots are appended to the garrison's own list, created fresh in its constructor,
                // so each garrison holds only its own slots.
                int slotCount = buffer.readInt();
                for (int i4 = 0; i4 < slotCount; i4++) {
                    MarkerEntry slot = new MarkerEntry();
                    slot.markerId = buffer.readInt();
                    slot.markerType = buffer.readInt();
                    garrison.troopSlots.add(slot);
                }
                this.garrisons.add(garrison);
            }
        }
    }

    @Override
    public PacketBuffer getCommand() {
        PacketBuffer command = super.getCommand();
        command.writeInt(this.cityId);
        return command;
    }

    public void setArgs(int cityId) {
        this.cityId = cityId;
    }

    public class GarrisonEntry {
        public int garrisonId;
        public String ownerName;
        public byte kind;
        public int cellX;
        public int cellY;
        public String title;
        public String description;
        public ArrayList<MarkerEntry> troopSlots;

        public GarrisonEntry() {
            this.troopSlots = new ArrayList<>();
        }

        /**
         * Reads strings through GameActivity.instance, so that activity must exist when this is
         * called; kind 0 gets its own string and every other value shares one label.
         */
        public String getKindLabel() {
            if (this.kind == 0) {
                return GameActivity.instance.getString(StringRes.garrison_kind_0);
            }
            return GameActivity.instance.getString(StringRes.garrison_kind_other);
        }
    }

    /**
     * Used both for the map's marker list and for each garrison's troop slots, since both records
     * are an id and a type.
     */
    public class MarkerEntry {
        public int markerId;
        public int markerType;

        public MarkerEntry() {}
    }

    public class TileEntry {
        public long tileId;
        public String tileName;
        public int terrain;
        public int level;
        public int resource;
        public int kind;
        public int owner;
        public int state;
        public int variant;
        public int count;

        public TileEntry() {}

        /**
         * Maps kind 1 through 6 to their own string resource ids; any other kind, including 0 and
         * negatives, gets the default id. For kind 4 it returns tile_kind_4.
         */
        public int getNameResId() {
            int i = StringRes.tile_kind_default;
            switch (this.kind) {
                case 1:
                    return StringRes.tile_kind_1;
                case 2:
                    return StringRes.tile_kind_2;
                case 3:
                    return StringRes.tile_kind_3;
                case 4:
                    return StringRes.tile_kind_4;
                case 5:
                    return StringRes.tile_kind_5;
                case 6:
                    return StringRes.tile_kind_6;
                default:
                    return i;
            }
        }
    }
}
