/*
 * Reads the classpath resource /map/mapItem as a big-endian record list: a short count, then for
 * each record a short id, a byte kind, short x and y, a byte n and n byte pairs. Each record
 * becomes a new MapItem appended to items. On an IOException it prints the trace, closes the
 * stream and returns, keeping the records read so far.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class MapItem
{
  int itemId;
  int kind;
  int posX;
  int posY;
  
  int index;  
  int subIndex;
  int count;
  int subCount;
  
  Vector items = new Vector();
  
  MapItem item;
  public final void loadItems()
  {
    InputStream is = "".getClass().getResourceAsStream("/map/mapItem");
    DataInputStream dis = new DataInputStream(is);
    try
    {
      count = dis.readShort();
    } catch(IOException e) {
      e.printStackTrace();
      close(dis);
      return;
    }
    
    // index and subIndex are instance fields, so they hold their last values after loading.
    for(index = 0; index < count; index++) {
      item = new MapItem();
      try
      {
        item.itemId = dis.readShort(); 
        item.kind = dis.readByte();
        item.posX = dis.readShort();
        item.posY = dis.readShort();
        item.subCount = dis.readByte(); 
        // the per-item byte pairs are read but not kept
        for(subIndex = 0; subIndex < item.subCount; subIndex++){
          dis.readByte(); 
          dis.readByte(); 
        }
        items.addElement(item);
      } catch(IOException e) {
        e.printStackTrace();
        close(dis);
        return;
      }
    }
    close(dis);
  }

  private static void close(DataInputStream dis)
  {
    try
    {
      dis.close();
    } catch(IOException e) {
    }
  }
}
