/**
 * Holds a fixed twelve-step sequence of tier values, three each of 0, 1, 2 and 3. advance steps
 * tierIndex through it and wraps from 11 back to 0.
 */
public final class TierCycler extends Sprite {
	int tierIndex;
	int[] tiers;

	public TierCycler() {
		int[] tierSequence = new int[12];
		tierSequence[3] = 1;
		tierSequence[4] = 1;
		tierSequence[5] = 1;
		tierSequence[6] = 2;
		tierSequence[7] = 2;
		tierSequence[8] = 2;
		tierSequence[9] = 3;
		tierSequence[10] = 3;
		tierSequence[11] = 3;
		this.tiers = tierSequence;
		this.tierIndex = 0;
	}

	public final void advance() {
		++this.tierIndex;
		if (this.tierIndex > this.tiers.length - 1) {
			this.tierIndex = 0;
		}
	}
}
