public final class TierCycler extends Sprite {
	int tierIndex;
	int[] tiers;

	public TierCycler() {
		// Unset slots stay 0, giving 0,0,0,1,1,1,2,2,2,3,3,3; each value lasts three advances.
		int[] tierDurations = new int[12];
		tierDurations[3] = 1;
		tierDurations[4] = 1;
		tierDurations[5] = 1;
		tierDurations[6] = 2;
		tierDurations[7] = 2;
		tierDurations[8] = 2;
		tierDurations[9] = 3;
		tierDurations[10] = 3;
		tierDurations[11] = 3;
		this.tiers = tierDurations;
		this.tierIndex = 0;
	}

	public final void advanceTurret() {
		TierCycler cycler = this;
		++cycler.tierIndex;
		if (cycler.tierIndex > cycler.tiers.length - 1) {
			cycler.tierIndex = 0;
		}
	}
}
