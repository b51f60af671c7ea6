/*
 * Loads a per-level table of map placements from a bundled resource into a Vector of MapTable
 * objects. Each entry holds one itemIndex, column and row. A single MapTable acts as the loader
 * and fills its entries with new MapTable instances; index, count and current are only loop state.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class MapTable {
	int itemIndex;
	int column;
	int row;
	private int index;
	private int count;
	Vector entries;
	private MapTable current;

	public MapTable() {
		this.entries = new Vector();
	}

	/**
	 * Reads a big-endian short count, then that many (itemIndex, column, row) short triples; level
	 * 3 reads /map/mapTables/mapTable3. Entries are appended, never cleared.
	 */
	public final void loadMapTable(int levelId) {
		String path = "/map/mapTables/mapTable" + levelId;
		InputStream inputStream = "".getClass().getResourceAsStream(path);
		DataInputStream dataInput = new DataInputStream(inputStream);
		try {
			// count is read as a signed short, so zero or a negative value ends the loop without
			// adding anything. An IOException, such as a truncated file, is printed, and the
			// entries read before it stay in the list.
			this.count = dataInput.readShort();
			this.index = 0;
			while (this.index < this.count) {
				this.current = new MapTable();
				this.current.itemIndex = dataInput.readShort();
				this.current.column = dataInput.readShort();
				this.current.row = dataInput.readShort();
				this.entries.addElement(this.current);
				this.index++;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dataInput.close();
			} catch (IOException e) {
			}
		}
	}
}
