/**
 * On call, adds 1000 to GameScreen.gold, saves, then calls clearNotEnough(menu, false) and
 * setPayState(menu, 1).
 */
final class MenuCallback implements Callback {

    private ShopMenuScreen menu;

    MenuCallback(ShopMenuScreen menu) {
        this.menu = menu;
    }

    public final void call() {
        GameScreen.gold += 1000;
        GameAssets.saveGame();
        ShopMenuScreen.clearNotEnough(menu, false);
        ShopMenuScreen.setPayState(menu, 1);
    }
}
