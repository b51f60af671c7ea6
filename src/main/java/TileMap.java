/*
 * Holds one tile map and its tileset. loadTileset slices a vertical strip image into square tiles
 * and picks a pass table, and setMap turns each map cell into a pass value through that table.
 * drawMap paints only the cells visible under the Graphics translation, and isBlocked answers
 * collision queries from the pass grid. loadTileset has to run before setMap, since passGrid is
 * built from the current passTable.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileMap
{
	public static int tileSize = 24;
	private static int mapRows;
	private static int mapCols;
	// map[y][x]
	private static short[][] map;
	/**
	 * Built by setMap from passTable; isBlocked treats the values 1 and 3 as solid, and drawMap
	 * skips cells holding 4.
	 */
	private static byte[][] passGrid;
	private static byte[] passTable;
	private static Image[] tileImages;
	public static int mapWidth;
	public static int mapHeight;
	private static int tileCount = 39;
	private static int tileset = 0;
	private static int startRow;
	private static int row;
	private static int startCol;
	private static int col;
	private static int startX;
	private static int x;
	private static int maxX;
	private static int startY;
	private static int y;
	private static int maxY;
	
	public static void loadTileset(int id)
	{
		tileset = id;
		Image image;
		// Doc file anh
		image = GameAssets.loadImage(new StringBuffer("/img/tiles/tile").append(tileset).append(".png").toString());
		// Tao mang anh
		tileCount = image.getHeight() / tileSize;
		// Tiles are stacked vertically, so a strip 936 pixels high yields 39 tiles, each cut at y
		// = i * 24.
		tileImages = new Image[tileCount];
		
		for (int i = 0; i < tileCount; i++)
		{
			tileImages[i] = Image.createImage(image, 0, i * tileSize, tileSize, tileSize, 0);
		}
		
		// Tilesets other than 0 to 4 keep the previous passTable.
		switch (tileset)
		{
			case 0:
				passTable = new byte[] {
						0, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 4 };
				return;
			
			case 1:
				passTable = new byte[] {
						0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 4 };
				return;
			
			case 2:
				passTable = new byte[] {
						0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 1, 4 };
				return;
			
			case 3:
				passTable = new byte[] {
						0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1, 1, 1, 0, 4 };
				return;
			
			case 4:
				passTable = new byte[] {
						0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 4 };
				return;
		}
	}
	
	public static void setMap(final short[][] map)
	{
		TileMap.map = map;
		mapRows = map.length;
		// The column count comes from row 0 alone, and every map value is used as a passTable
		// index, so it has to fall inside that table.
		mapCols = TileMap.map[0].length;
		mapWidth = mapCols * tileSize;
		mapHeight = mapRows * tileSize;
		passGrid = new byte[mapRows][mapCols];
		
		for (int i = 0; i < mapRows; i++)
		{
			for (int j = 0; j < mapCols; j++)
			{
				passGrid[i][j] = passTable[TileMap.map[i][j]];
			}
		}
	}
	
	/**
	 * The translation is the negated camera offset: translateY -100 gives startRow 4 and startY
	 * 96, and rows are drawn until y passes 100 plus the screen height.
	 */
	public static void drawMap(final Graphics g)
	{
		// thu thuat tang toc do
		startRow = (-g.getTranslateY() / tileSize); // hang dau tien
		row = startRow;
		startY = row * tileSize;
		maxY = -g.getTranslateY() + GameCanvas.screenHeight;
		// hang cuoi cung
		int rowEnd = startRow + GameCanvas.screenHeight / tileSize + 2;
		startCol = (-g.getTranslateX() / tileSize);
		col = startCol;
		startX = col * tileSize;
		maxX = -g.getTranslateX() + GameCanvas.screenWidth;
		int colEnd = startCol + GameCanvas.screenWidth / tileSize + 2;
		
		// This clamp and the row/col >= 0 checks skip cells beyond the map edges.
		if (rowEnd > mapHeight / tileSize)
		{
			rowEnd = mapHeight / tileSize;
		}
		
		if (colEnd > mapWidth / tileSize)
		{
			colEnd = mapWidth / tileSize;
		}
		
		for (y = startY; y < maxY; y = y + tileSize)
		{
			if (row >= 0 && row < rowEnd)
			{
				col = startCol;
				
				for (x = startX; x < maxX; x = x + tileSize)
				{
					// Map value 0 is empty; value n draws tileImages[n - 1], while passTable is
					// indexed by the raw value.
					if (col >= 0 && col < colEnd && map[row][col] > 0 && passGrid[row][col] != 4)
					{
						g.drawImage(tileImages[map[row][col] - 1], x, y, 0);
					}
					
					col++;
				}
			}
			
			row++;
		}
	}
	
	public static boolean isBlocked(int tileY, int tileX)
	{
		// Any cell outside the map counts as blocked, so queries past the edges report solid.
		if (tileY >= 0 && tileY < mapRows && tileX >= 0 && tileX < mapCols && passGrid[tileY][tileX] != 1 && passGrid[tileY][tileX] != 3)
		{
			return false;
		}
		
		return true;
	}
}
