/**
 * Callback that, when called, passes false to ShopMenuScreen.clearNotEnough for its owner, then
 * sets the owner's pay state to 2.
 */
final class ActionListener implements Callback
{
  ActionListener(ShopMenuScreen shopMenuScreen)
  {
    this.owner = shopMenuScreen;
  }
  
  public final void call()
  {
	 ShopMenuScreen.clearNotEnough(this.owner, false);
	 ShopMenuScreen.setPayState(this.owner,2);
  }
  
  private ShopMenuScreen owner;
}
