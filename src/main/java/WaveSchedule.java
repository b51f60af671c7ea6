/**
 * Spawns each wave's actors from hard-coded tables, and places a player at a fixed start position
 * for each stage. loadWaves fills byte rows for the requested wave, stores them in spawnTable,
 * then walks the table in order and passes each row to GameScreen.spawnActor. Entries 1, 2 and 4
 * are multiplied by TileMap.tileSize on the way; waves 5 and 8 also call GameScreen.spawnMob
 * directly. applyStageBounds is static and shares no state with loadWaves: it only writes the
 * player's x and y. Both methods read TileMap.tileSize at call time, so their results follow
 * whatever tile size is current when they run.
 */
public final class WaveSchedule {
    /**
     * Starts as an empty outer array, so the field is not null before the first loadWaves call.
     * Each handled wave except 8 replaces it with a fresh table whose rows all have length five,
     * and that table stays stored until a later call replaces it. Wave 8 and any unhandled wave
     * value leave the last stored table in place.
     */
    private byte[][] spawnTable = new byte[0][];

    // Each row holds five spawn parameters; entries 1, 2 and 4 are scaled by the tile size.
    public final void loadWaves(int wave) {
        // Row index for every case's spawn loop; each case resets it to zero before looping, so no
        // value carries over between cases. It is an int, but each step narrows k + 1 through
        // byte. That causes no trouble because the longest table here has ten rows, far below the
        // byte limit of 127.
        int k;
        // Waves 0 through 31 each have their own block. Any other value, including a negative one,
        // matches no case, so the method returns without spawning anything and without touching
        // spawnTable. Each block fills all of its rows first and only then spawns, so every row is
        // complete when the loop reads it.
        switch (wave) {
            // Four rows. Tracing the first row {4, 10, 16, 0, 5}: entry 3 is never assigned, so
            // the zero from array creation passes through. The call becomes spawnActor(4,
            // 10*tileSize, 16*tileSize, 0, 5*tileSize); with a tile size of 16 that is
            // spawnActor(4, 160, 256, 0, 80).
            case 0: {
                // new byte[5] fills every slot with 0, so any entry a row skips, here entry 3,
                // reaches spawnActor as 0. Across all waves, entry 3 is either left at that 0 or
                // set to 2, never anything else.
                byte[] row = new byte[5];
                row[0] = 4;
                row[1] = 10;
                row[2] = 16;
                row[4] = 5;
                // Every row is its own new array. The outer array built below holds references to
                // these row arrays, not copies of them.
                byte[] row2 = new byte[5];
                row2[0] = 5;
                row2[1] = 23;
                row2[2] = 16;
                row2[3] = 2;
                row2[4] = 3;
                byte[] row3 = new byte[5];
                row3[0] = 4;
                row3[1] = 41;
                row3[2] = 16;
                row3[4] = 2;
                byte[] row4 = new byte[5];
                row4[0] = 5;
                row4[1] = 46;
                row4[2] = 15;
                row4[3] = 2;
                row4[4] = 2;
                // Rows spawn in the order they appear in this array, not sorted by any entry, so
                // reordering the array changes the order of the spawnActor calls.
                spawnTable = new byte[][]{row, row2, row3, row4};
                k = 0;
                // Loops over the table just stored rather than over the local rows, so the number
                // of spawn calls equals the array length: four here.
                while (k < spawnTable.length) {
                    // Each byte entry widens to int before the multiplication, so the products
                    // cannot wrap at the byte limit. The largest scaled entry in any table is 74,
                    // and 74*tileSize stays within int range unless tileSize exceeds about 29
                    // million. Entries 0 and 3 are passed unscaled.
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    // The narrowing cast keeps k inside byte range; with at most ten rows per
                    // table, it counts from 0 up to the table length and never wraps.
                    k = (byte)(k + 1);
                }
                // Without this break, control would fall into the wave 1 block, spawn its rows as
                // well, and leave spawnTable holding wave 1's table.
                break;
            }
            // Five rows; the second and fourth carry 2 in entry 3 and the rest carry 0. The last
            // row {5, 40, 13, 0, 3} becomes spawnActor(5, 40*tileSize, 13*tileSize, 0,
            // 3*tileSize).
            case 1: {
                byte[] row = new byte[5];
                row[0] = 4;
                row[1] = 12;
                row[2] = 14;
                row[4] = 3;
                byte[] row5 = new byte[5];
                row5[0] = 5;
                row5[1] = 15;
                row5[2] = 14;
                row5[3] = 2;
                row5[4] = 2;
                byte[] row6 = new byte[5];
                row6[0] = 4;
                row6[1] = 23;
                row6[2] = 15;
                row6[4] = 4;
                byte[] row7 = new byte[5];
                row7[0] = 5;
                row7[1] = 28;
                row7[2] = 15;
                row7[3] = 2;
                row7[4] = 3;
                byte[] row8 = new byte[5];
                row8[0] = 5;
                row8[1] = 40;
                row8[2] = 13;
                row8[4] = 3;
                // The first slot holds the local named row and the rest keep their declaration
                // order, so this wave makes five spawn calls in listed order.
                spawnTable = new byte[][]{row, row5, row6, row7, row8};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Seven rows, the largest table so far. Spawn order does not follow entry 1: the
            // second row has 15 and the third has 14, so the 15 row spawns first. The fifth and
            // sixth rows differ only in entry 1 (31 and 32), so their second arguments differ by
            // exactly one tileSize.
            case 2: {
                byte[] row = new byte[5];
                row[0] = 5;
                row[1] = 5;
                row[2] = 13;
                row[4] = 3;
                byte[] row9 = new byte[5];
                row9[0] = 5;
                row9[1] = 15;
                row9[2] = 15;
                row9[3] = 2;
                row9[4] = 4;
                byte[] row10 = new byte[5];
                row10[0] = 4;
                row10[1] = 14;
                row10[2] = 15;
                row10[4] = 3;
                byte[] row11 = new byte[5];
                row11[0] = 5;
                row11[1] = 24;
                row11[2] = 14;
                row11[3] = 2;
                row11[4] = 3;
                byte[] row12 = new byte[5];
                row12[0] = 4;
                row12[1] = 31;
                row12[2] = 12;
                row12[4] = 2;
                byte[] row13 = new byte[5];
                row13[0] = 4;
                row13[1] = 32;
                row13[2] = 12;
                row13[4] = 2;
                byte[] row14 = new byte[5];
                row14[0] = 4;
                row14[1] = 44;
                row14[2] = 10;
                row14[4] = 5;
                spawnTable = new byte[][]{row, row9, row10, row11, row12, row13, row14};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Six rows. The first row sets entry 3 after entry 4; the order of these stores has no
            // effect because nothing reads the row until the loop below, so it spawns as {4, 7,
            // 15, 2, 3}.
            case 3: {
                byte[] row = new byte[5];
                row[0] = 4;
                row[1] = 7;
                row[2] = 15;
                row[4] = 3;
                row[3] = 2;
                byte[] row15 = new byte[5];
                row15[0] = 4;
                row15[1] = 9;
                row15[2] = 15;
                row15[4] = 3;
                byte[] row16 = new byte[5];
                row16[0] = 5;
                row16[1] = 35;
                row16[2] = 17;
                row16[4] = 3;
                byte[] row17 = new byte[5];
                row17[0] = 5;
                row17[1] = 41;
                row17[2] = 16;
                row17[3] = 2;
                row17[4] = 3;
                byte[] row18 = new byte[5];
                row18[0] = 5;
                row18[1] = 40;
                row18[2] = 16;
                row18[4] = 2;
                byte[] row19 = new byte[5];
                row19[0] = 4;
                row19[1] = 47;
                row19[2] = 17;
                row19[3] = 2;
                row19[4] = 2;
                spawnTable = new byte[][]{row, row15, row16, row17, row18, row19};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Six rows. The last row has entry 4 of 5, giving 5*tileSize as the final argument,
            // the largest in this wave; every other row gives 3*tileSize.
            case 4: {
                byte[] row = new byte[5];
                row[0] = 4;
                row[1] = 6;
                row[2] = 18;
                row[4] = 3;
                byte[] row20 = new byte[5];
                row20[0] = 4;
                row20[1] = 18;
                row20[2] = 13;
                row20[3] = 2;
                row20[4] = 3;
                byte[] row21 = new byte[5];
                row21[0] = 5;
                row21[1] = 13;
                row21[2] = 17;
                row21[3] = 2;
                row21[4] = 3;
                byte[] row22 = new byte[5];
                row22[0] = 4;
                row22[1] = 34;
                row22[2] = 18;
                row22[4] = 3;
                byte[] row23 = new byte[5];
                row23[0] = 4;
                row23[1] = 35;
                row23[2] = 18;
                row23[3] = 2;
                row23[4] = 3;
                byte[] row24 = new byte[5];
                row24[0] = 5;
                row24[1] = 44;
                row24[2] = 16;
                row24[4] = 5;
                spawnTable = new byte[][]{row, row20, row21, row22, row23, row24};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Uses both spawn paths. One spawnMob call runs before the table is built, so it
            // happens before the single spawnActor call. The row {20, 17, 14, 0, 15} then yields
            // spawnActor(20, 17*tileSize, 14*tileSize, 0, 15*tileSize).
            case 5: {
                // The first argument is cast to byte and the fourth, 2, is passed unscaled. The
                // middle two are tile counts multiplied by tileSize, the same way table entries
                // are.
                GameScreen.spawnMob((byte) 0, 10 * TileMap.tileSize, 17 * TileMap.tileSize, 2);
                byte[] row = new byte[5];
                row[0] = 20;
                row[1] = 17;
                row[2] = 14;
                row[4] = 15;
                // A one-row table still goes through the loop, which runs exactly once.
                spawnTable = new byte[][]{row};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Ten rows, tied for the largest table with waves 13 and 18, and entry 0 is only ever
            // 2 or 3 here. The first two rows have entry 1 of 9 and 10, so their second arguments
            // differ by one tileSize. Several rows share entry 2 of 23.
            case 6: {
                byte[] row = new byte[5];
                row[0] = 2;
                row[1] = 9;
                row[2] = 23;
                row[4] = 6;
                byte[] row25 = new byte[5];
                row25[0] = 3;
                row25[1] = 10;
                row25[2] = 23;
                row25[3] = 2;
                row25[4] = 3;
                byte[] row26 = new byte[5];
                row26[0] = 3;
                row26[1] = 20;
                row26[2] = 18;
                row26[4] = 2;
                byte[] row27 = new byte[5];
                row27[0] = 2;
                row27[1] = 27;
                row27[2] = 23;
                row27[3] = 2;
                row27[4] = 3;
                byte[] row28 = new byte[5];
                row28[0] = 2;
                row28[1] = 29;
                row28[2] = 23;
                row28[3] = 2;
                row28[4] = 2;
                byte[] row29 = new byte[5];
                row29[0] = 3;
                row29[1] = 38;
                row29[2] = 19;
                row29[4] = 4;
                byte[] row30 = new byte[5];
                row30[0] = 2;
                row30[1] = 44;
                row30[2] = 19;
                row30[3] = 2;
                row30[4] = 4;
                byte[] row31 = new byte[5];
                row31[0] = 3;
                row31[1] = 50;
                row31[2] = 19;
                row31[4] = 3;
                byte[] row32 = new byte[5];
                row32[0] = 3;
                row32[1] = 59;
                row32[2] = 23;
                row32[3] = 2;
                row32[4] = 4;
                byte[] row33 = new byte[5];
                row33[0] = 3;
                row33[1] = 62;
                row33[2] = 23;
                row33[4] = 3;
                spawnTable = new byte[][]{row, row25, row26, row27, row28, row29, row30, row31, row32, row33};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Nine rows, with entry 0 again limited to 2 and 3. The fourth to sixth rows all carry
            // 2 in entry 3. The last row {3, 65, 23, 2, 5} becomes spawnActor(3, 65*tileSize,
            // 23*tileSize, 2, 5*tileSize).
            case 7: {
                byte[] row = new byte[5];
                row[0] = 2;
                row[1] = 7;
                row[2] = 21;
                row[4] = 3;
                byte[] row34 = new byte[5];
                row34[0] = 3;
                row34[1] = 15;
                row34[2] = 19;
                row34[3] = 2;
                row34[4] = 4;
                byte[] row35 = new byte[5];
                row35[0] = 3;
                row35[1] = 18;
                row35[2] = 19;
                row35[4] = 3;
                byte[] row36 = new byte[5];
                row36[0] = 2;
                row36[1] = 25;
                row36[2] = 21;
                row36[3] = 2;
                row36[4] = 3;
                byte[] row37 = new byte[5];
                row37[0] = 2;
                row37[1] = 30;
                row37[2] = 21;
                row37[3] = 2;
                row37[4] = 3;
                byte[] row38 = new byte[5];
                row38[0] = 2;
                row38[1] = 44;
                row38[2] = 19;
                row38[3] = 2;
                row38[4] = 4;
                byte[] row39 = new byte[5];
                row39[0] = 3;
                row39[1] = 50;
                row39[2] = 19;
                row39[4] = 3;
                byte[] row40 = new byte[5];
                row40[0] = 3;
                row40[1] = 57;
                row40[2] = 20;
                row40[4] = 2;
                byte[] row41 = new byte[5];
                row41[0] = 3;
                row41[1] = 65;
                row41[2] = 23;
                row41[3] = 2;
                row41[4] = 5;
                spawnTable = new byte[][]{row, row34, row35, row36, row37, row38, row39, row40, row41};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // The only handled wave that never assigns spawnTable and never calls spawnActor. It
            // makes two spawnMob calls and leaves the previous call's table in place, so anything
            // reading spawnTable afterwards sees that older table.
            case 8: {
                // Runs before the second spawnMob call. The two calls differ in the byte passed
                // first (1, then 0) and in their tile offsets; both pass 2 as the fourth argument.
                GameScreen.spawnMob((byte) 1, 23 * TileMap.tileSize, 21 * TileMap.tileSize, 2);
                GameScreen.spawnMob((byte) 0, 25 * TileMap.tileSize, 22 * TileMap.tileSize, 2);
                break;
            }
            // Six rows, all with entry 0 of 6, and entry 3 alternating 0 and 2 starting from the
            // first row. The second row {6, 20, 10, 2, 5} becomes spawnActor(6, 20*tileSize,
            // 10*tileSize, 2, 5*tileSize).
            case 9: {
                byte[] row = new byte[5];
                row[0] = 6;
                row[1] = 10;
                row[2] = 12;
                row[4] = 2;
                byte[] row42 = new byte[5];
                row42[0] = 6;
                row42[1] = 20;
                row42[2] = 10;
                row42[3] = 2;
                row42[4] = 5;
                byte[] row43 = new byte[5];
                row43[0] = 6;
                row43[1] = 36;
                row43[2] = 14;
                row43[4] = 3;
                byte[] row44 = new byte[5];
                row44[0] = 6;
                row44[1] = 38;
                row44[2] = 14;
                row44[3] = 2;
                row44[4] = 4;
                byte[] row45 = new byte[5];
                row45[0] = 6;
                row45[1] = 54;
                row45[2] = 14;
                row45[4] = 5;
                byte[] row46 = new byte[5];
                row46[0] = 6;
                row46[1] = 58;
                row46[2] = 14;
                row46[3] = 2;
                row46[4] = 4;
                spawnTable = new byte[][]{row, row42, row43, row44, row45, row46};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Same shape as wave 9: six rows with entry 0 of 6 and entry 3 alternating 0, 2, 0, 2,
            // 0, 2. Entry 2 is 14 in the first three rows and 11 in the last three.
            case 10: {
                byte[] row = new byte[5];
                row[0] = 6;
                row[1] = 10;
                row[2] = 14;
                row[4] = 5;
                byte[] row47 = new byte[5];
                row47[0] = 6;
                row47[1] = 20;
                row47[2] = 14;
                row47[3] = 2;
                row47[4] = 5;
                byte[] row48 = new byte[5];
                row48[0] = 6;
                row48[1] = 29;
                row48[2] = 14;
                row48[4] = 4;
                byte[] row49 = new byte[5];
                row49[0] = 6;
                row49[1] = 44;
                row49[2] = 11;
                row49[3] = 2;
                row49[4] = 4;
                byte[] row50 = new byte[5];
                row50[0] = 6;
                row50[1] = 52;
                row50[2] = 11;
                row50[4] = 5;
                byte[] row51 = new byte[5];
                row51[0] = 6;
                row51[1] = 58;
                row51[2] = 11;
                row51[3] = 2;
                row51[4] = 4;
                spawnTable = new byte[][]{row, row47, row48, row49, row50, row51};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Eight rows; the first seven use entry 0 of 6 and only the last uses 8. That last row
            // {8, 58, 10, 2, 7} also has the wave's largest entry 4, giving 7*tileSize as the
            // fifth argument. The second row's entry 1 (8) is smaller than the first row's (10),
            // yet it still spawns second.
            case 11: {
                byte[] row = new byte[5];
                row[0] = 6;
                row[1] = 10;
                row[2] = 16;
                row[4] = 5;
                byte[] row52 = new byte[5];
                row52[0] = 6;
                row52[1] = 8;
                row52[2] = 12;
                row52[4] = 3;
                byte[] row53 = new byte[5];
                row53[0] = 6;
                row53[1] = 20;
                row53[2] = 13;
                row53[3] = 2;
                row53[4] = 6;
                byte[] row54 = new byte[5];
                row54[0] = 6;
                row54[1] = 29;
                row54[2] = 14;
                row54[4] = 4;
                byte[] row55 = new byte[5];
                row55[0] = 6;
                row55[1] = 42;
                row55[2] = 14;
                row55[3] = 2;
                row55[4] = 3;
                byte[] row56 = new byte[5];
                row56[0] = 6;
                row56[1] = 45;
                row56[2] = 11;
                row56[4] = 3;
                byte[] row57 = new byte[5];
                row57[0] = 6;
                row57[1] = 60;
                row57[2] = 12;
                row57[3] = 2;
                row57[4] = 4;
                byte[] row58 = new byte[5];
                row58[0] = 8;
                row58[1] = 58;
                row58[2] = 10;
                row58[3] = 2;
                row58[4] = 7;
                spawnTable = new byte[][]{row, row52, row53, row54, row55, row56, row57, row58};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Nine rows with entry 0 of 6 or 8. The two rows with 8, the sixth and seventh, both
            // set entry 3 to 2. Entry 1 is not rising here either: the sixth row's 33 follows the
            // fifth row's 39.
            case 12: {
                byte[] row = new byte[5];
                row[0] = 6;
                row[1] = 8;
                row[2] = 13;
                row[4] = 3;
                byte[] row59 = new byte[5];
                row59[0] = 6;
                row59[1] = 10;
                row59[2] = 13;
                row59[3] = 2;
                row59[4] = 3;
                byte[] row60 = new byte[5];
                row60[0] = 6;
                row60[1] = 21;
                row60[2] = 14;
                row60[4] = 3;
                byte[] row61 = new byte[5];
                row61[0] = 6;
                row61[1] = 35;
                row61[2] = 15;
                row61[4] = 4;
                byte[] row62 = new byte[5];
                row62[0] = 6;
                row62[1] = 39;
                row62[2] = 14;
                row62[3] = 2;
                row62[4] = 3;
                byte[] row63 = new byte[5];
                row63[0] = 8;
                row63[1] = 33;
                row63[2] = 12;
                row63[3] = 2;
                row63[4] = 5;
                byte[] row64 = new byte[5];
                row64[0] = 8;
                row64[1] = 48;
                row64[2] = 9;
                row64[3] = 2;
                row64[4] = 4;
                byte[] row65 = new byte[5];
                row65[0] = 6;
                row65[1] = 55;
                row65[2] = 13;
                row65[4] = 3;
                byte[] row66 = new byte[5];
                row66[0] = 6;
                row66[1] = 60;
                row66[2] = 11;
                row66[3] = 2;
                row66[4] = 4;
                spawnTable = new byte[][]{row, row59, row60, row61, row62, row63, row64, row65, row66};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Ten rows. The third and fourth rows are the same except for entry 1 (14 and 20), so
            // their second arguments differ by 6*tileSize. With a tile size of 16 that is 224
            // versus 320.
            case 13: {
                byte[] row = new byte[5];
                row[0] = 6;
                row[1] = 12;
                row[2] = 13;
                row[4] = 5;
                // Entry 3 is set after entry 4 here too; only the final contents matter, because
                // spawning starts after the table is built.
                row[3] = 2;
                byte[] row67 = new byte[5];
                row67[0] = 6;
                row67[1] = 14;
                row67[2] = 13;
                row67[4] = 3;
                byte[] row68 = new byte[5];
                row68[0] = 8;
                row68[1] = 14;
                row68[2] = 10;
                row68[4] = 7;
                byte[] row69 = new byte[5];
                row69[0] = 8;
                row69[1] = 20;
                row69[2] = 10;
                row69[4] = 7;
                byte[] row70 = new byte[5];
                row70[0] = 6;
                row70[1] = 18;
                row70[2] = 13;
                row70[3] = 2;
                row70[4] = 4;
                byte[] row71 = new byte[5];
                row71[0] = 6;
                row71[1] = 28;
                row71[2] = 13;
                row71[3] = 2;
                row71[4] = 4;
                byte[] row72 = new byte[5];
                row72[0] = 6;
                row72[1] = 35;
                row72[2] = 13;
                row72[3] = 2;
                row72[4] = 4;
                byte[] row73 = new byte[5];
                row73[0] = 6;
                row73[1] = 49;
                row73[2] = 12;
                row73[4] = 3;
                byte[] row74 = new byte[5];
                row74[0] = 8;
                row74[1] = 49;
                row74[2] = 9;
                row74[4] = 5;
                byte[] row75 = new byte[5];
                row75[0] = 6;
                row75[1] = 60;
                row75[2] = 13;
                row75[3] = 2;
                row75[4] = 4;
                spawnTable = new byte[][]{row, row67, row68, row69, row70, row71, row72, row73, row74, row75};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Nine rows. The seventh and eighth rows carry entry 4 of 10, giving a fifth argument
            // of 10*tileSize. That is the largest entry 4 in any row apart from the rows where it
            // is 15.
            case 14: {
                byte[] row = new byte[5];
                row[0] = 6;
                row[1] = 10;
                row[2] = 13;
                row[4] = 3;
                byte[] row76 = new byte[5];
                row76[0] = 6;
                row76[1] = 13;
                row76[2] = 13;
                row76[4] = 3;
                byte[] row77 = new byte[5];
                row77[0] = 8;
                row77[1] = 13;
                row77[2] = 10;
                row77[4] = 3;
                byte[] row78 = new byte[5];
                row78[0] = 6;
                row78[1] = 16;
                row78[2] = 13;
                row78[3] = 2;
                row78[4] = 3;
                byte[] row79 = new byte[5];
                row79[0] = 6;
                row79[1] = 42;
                row79[2] = 13;
                row79[3] = 2;
                row79[4] = 5;
                byte[] row80 = new byte[5];
                row80[0] = 6;
                row80[1] = 45;
                row80[2] = 13;
                row80[4] = 5;
                byte[] row81 = new byte[5];
                row81[0] = 8;
                row81[1] = 40;
                row81[2] = 10;
                row81[4] = 10;
                byte[] row82 = new byte[5];
                row82[0] = 8;
                row82[1] = 50;
                row82[2] = 10;
                row82[4] = 10;
                byte[] row83 = new byte[5];
                row83[0] = 6;
                row83[1] = 60;
                row83[2] = 13;
                row83[3] = 2;
                row83[4] = 4;
                spawnTable = new byte[][]{row, row76, row77, row78, row79, row80, row81, row82, row83};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // A single row, {23, 13, 10, 2, 15}. Rows with entry 4 of 15 appear only in waves 5,
            // 15, 22, 26 and 31. Each of them has entry 0 of 20 or more, a range no other row
            // uses.
            case 15: {
                byte[] row = new byte[5];
                row[0] = 23;
                row[1] = 13;
                row[2] = 10;
                row[4] = 15;
                row[3] = 2;
                spawnTable = new byte[][]{row};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Eight rows. Five of them never assign entry 0, so it stays at its zero default and
            // spawnActor receives 0 as its first argument; the other three set it to 1. The first
            // row therefore spawns as spawnActor(0, 8*tileSize, 18*tileSize, 0, 3*tileSize).
            case 16: {
                byte[] row = new byte[5];
                row[1] = 8;
                row[2] = 18;
                row[4] = 3;
                byte[] row84 = new byte[5];
                row84[0] = 1;
                row84[1] = 16;
                row84[2] = 16;
                row84[3] = 2;
                row84[4] = 3;
                byte[] row85 = new byte[5];
                row85[1] = 22;
                row85[2] = 18;
                row85[4] = 2;
                byte[] row86 = new byte[5];
                row86[0] = 1;
                row86[1] = 35;
                row86[2] = 14;
                row86[3] = 2;
                row86[4] = 2;
                byte[] row87 = new byte[5];
                row87[1] = 44;
                row87[2] = 20;
                row87[4] = 2;
                byte[] row88 = new byte[5];
                row88[0] = 1;
                row88[1] = 46;
                row88[2] = 19;
                row88[3] = 2;
                row88[4] = 2;
                byte[] row89 = new byte[5];
                row89[1] = 61;
                row89[2] = 14;
                row89[4] = 4;
                byte[] row90 = new byte[5];
                row90[1] = 69;
                row90[2] = 14;
                row90[4] = 5;
                spawnTable = new byte[][]{row, row84, row85, row86, row87, row88, row89, row90};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Six rows, with entry 0 following 1, 1, 0, 1, 0, 1. Both rows left at 0 in entry 0
            // also leave entry 3 at 0, so those calls pass 0 as both their first and fourth
            // arguments.
            case 17: {
                byte[] row = new byte[5];
                row[0] = 1;
                row[1] = 10;
                row[2] = 16;
                row[4] = 2;
                byte[] row91 = new byte[5];
                row91[0] = 1;
                row91[1] = 18;
                row91[2] = 18;
                row91[3] = 2;
                row91[4] = 4;
                byte[] row92 = new byte[5];
                row92[1] = 35;
                row92[2] = 14;
                row92[4] = 3;
                byte[] row93 = new byte[5];
                row93[0] = 1;
                row93[1] = 38;
                row93[2] = 14;
                row93[3] = 2;
                row93[4] = 2;
                byte[] row94 = new byte[5];
                row94[1] = 53;
                row94[2] = 17;
                row94[4] = 4;
                byte[] row95 = new byte[5];
                row95[0] = 1;
                row95[1] = 62;
                row95[2] = 17;
                row95[3] = 2;
                row95[4] = 4;
                spawnTable = new byte[][]{row, row91, row92, row93, row94, row95};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Ten rows mixing entry 0 values of 1, 7 and 9. The third row {9, 25, 15, 0, 7}
            // becomes spawnActor(9, 25*tileSize, 15*tileSize, 0, 7*tileSize). With a tile size of
            // 16 that is spawnActor(9, 400, 240, 0, 112).
            case 18: {
                byte[] row = new byte[5];
                row[0] = 1;
                row[1] = 10;
                row[2] = 18;
                row[4] = 5;
                byte[] row96 = new byte[5];
                row96[0] = 1;
                row96[1] = 15;
                row96[2] = 18;
                row96[3] = 2;
                row96[4] = 4;
                byte[] row97 = new byte[5];
                row97[0] = 9;
                row97[1] = 25;
                row97[2] = 15;
                row97[4] = 7;
                byte[] row98 = new byte[5];
                row98[0] = 7;
                row98[1] = 28;
                row98[2] = 17;
                row98[3] = 2;
                row98[4] = 5;
                byte[] row99 = new byte[5];
                row99[0] = 7;
                row99[1] = 35;
                row99[2] = 17;
                row99[4] = 4;
                byte[] row100 = new byte[5];
                row100[0] = 7;
                row100[1] = 45;
                row100[2] = 17;
                row100[3] = 2;
                row100[4] = 5;
                byte[] row101 = new byte[5];
                row101[0] = 1;
                row101[1] = 48;
                row101[2] = 17;
                row101[3] = 2;
                row101[4] = 3;
                byte[] row102 = new byte[5];
                row102[0] = 9;
                row102[1] = 60;
                row102[2] = 13;
                row102[3] = 2;
                row102[4] = 5;
                byte[] row103 = new byte[5];
                row103[0] = 9;
                row103[1] = 65;
                row103[2] = 13;
                row103[4] = 5;
                byte[] row104 = new byte[5];
                row104[0] = 1;
                row104[1] = 74;
                row104[2] = 18;
                row104[3] = 2;
                row104[4] = 2;
                spawnTable = new byte[][]{row, row96, row97, row98, row99, row100, row101, row102, row103, row104};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Eight rows. The second row leaves entry 0 at 0 and sets entry 3 after entry 4, so it
            // spawns as {0, 13, 19, 2, 4}. Both rows with entry 0 of 9 use entry 4 of 7.
            case 19: {
                byte[] row = new byte[5];
                row[0] = 1;
                row[1] = 10;
                row[2] = 19;
                row[4] = 5;
                byte[] row105 = new byte[5];
                row105[1] = 13;
                row105[2] = 19;
                row105[4] = 4;
                row105[3] = 2;
                byte[] row106 = new byte[5];
                row106[0] = 1;
                row106[1] = 16;
                row106[2] = 19;
                row106[4] = 5;
                byte[] row107 = new byte[5];
                row107[0] = 9;
                row107[1] = 23;
                row107[2] = 14;
                row107[3] = 2;
                row107[4] = 7;
                byte[] row108 = new byte[5];
                row108[0] = 7;
                row108[1] = 34;
                row108[2] = 17;
                row108[4] = 3;
                byte[] row109 = new byte[5];
                row109[0] = 9;
                row109[1] = 48;
                row109[2] = 11;
                row109[3] = 2;
                row109[4] = 7;
                byte[] row110 = new byte[5];
                row110[0] = 7;
                row110[1] = 65;
                row110[2] = 18;
                row110[3] = 2;
                row110[4] = 5;
                byte[] row111 = new byte[5];
                row111[0] = 7;
                row111[1] = 70;
                row111[2] = 18;
                row111[4] = 5;
                spawnTable = new byte[][]{row, row105, row106, row107, row108, row109, row110, row111};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Eight rows, all with entry 0 of 7 and entry 3 alternating 0 and 2. The fourth row
            // has entry 4 of 8, the largest in this wave, giving 8*tileSize.
            case 20: {
                byte[] row = new byte[5];
                row[0] = 7;
                row[1] = 10;
                row[2] = 18;
                row[4] = 7;
                byte[] row112 = new byte[5];
                row112[0] = 7;
                row112[1] = 15;
                row112[2] = 18;
                row112[3] = 2;
                row112[4] = 5;
                byte[] row113 = new byte[5];
                row113[0] = 7;
                row113[1] = 20;
                row113[2] = 18;
                row113[4] = 6;
                byte[] row114 = new byte[5];
                row114[0] = 7;
                row114[1] = 25;
                row114[2] = 18;
                row114[3] = 2;
                row114[4] = 8;
                byte[] row115 = new byte[5];
                row115[0] = 7;
                row115[1] = 30;
                row115[2] = 18;
                row115[4] = 5;
                byte[] row116 = new byte[5];
                row116[0] = 7;
                row116[1] = 45;
                row116[2] = 16;
                row116[3] = 2;
                row116[4] = 5;
                byte[] row117 = new byte[5];
                row117[0] = 7;
                row117[1] = 50;
                row117[2] = 16;
                row117[4] = 5;
                byte[] row118 = new byte[5];
                row118[0] = 7;
                row118[1] = 58;
                row118[2] = 14;
                row118[3] = 2;
                row118[4] = 3;
                spawnTable = new byte[][]{row, row112, row113, row114, row115, row116, row117, row118};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Eight rows: five with entry 0 of 9 come first, then three with 1. All three of those
            // set entry 3 to 2, so the last three spawnActor calls in this wave receive 2 as their
            // fourth argument.
            case 21: {
                byte[] row = new byte[5];
                row[0] = 9;
                row[1] = 11;
                row[2] = 14;
                row[4] = 4;
                byte[] row119 = new byte[5];
                row119[0] = 9;
                row119[1] = 18;
                row119[2] = 16;
                row119[3] = 2;
                row119[4] = 4;
                byte[] row120 = new byte[5];
                row120[0] = 9;
                row120[1] = 24;
                row120[2] = 17;
                row120[4] = 3;
                byte[] row121 = new byte[5];
                row121[0] = 9;
                row121[1] = 45;
                row121[2] = 15;
                row121[3] = 2;
                row121[4] = 5;
                byte[] row122 = new byte[5];
                row122[0] = 9;
                row122[1] = 48;
                row122[2] = 15;
                row122[4] = 5;
                byte[] row123 = new byte[5];
                row123[0] = 1;
                row123[1] = 62;
                row123[2] = 17;
                row123[3] = 2;
                row123[4] = 4;
                byte[] row124 = new byte[5];
                row124[0] = 1;
                row124[1] = 65;
                row124[2] = 17;
                row124[3] = 2;
                row124[4] = 5;
                byte[] row125 = new byte[5];
                row125[0] = 1;
                row125[1] = 73;
                row125[2] = 17;
                row125[3] = 2;
                row125[4] = 4;
                spawnTable = new byte[][]{row, row119, row120, row121, row122, row123, row124, row125};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Two rows that match in entries 2, 3 and 4 (14, 2, 15). They differ in entry 0 (21
            // and 22) and entry 1 (15 and 17), so their second arguments are 2*tileSize apart.
            case 22: {
                byte[] row = new byte[5];
                row[0] = 21;
                row[1] = 15;
                row[2] = 14;
                row[4] = 15;
                row[3] = 2;
                byte[] row126 = new byte[5];
                row126[0] = 22;
                row126[1] = 17;
                row126[2] = 14;
                row126[4] = 15;
                row126[3] = 2;
                spawnTable = new byte[][]{row, row126};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Seven rows, all with entry 0 of 11; the second, fourth, sixth and seventh rows set
            // entry 3 to 2. The final row {11, 70, 12, 2, 6} becomes spawnActor(11, 70*tileSize,
            // 12*tileSize, 2, 6*tileSize).
            case 23: {
                byte[] row = new byte[5];
                row[0] = 11;
                row[1] = 8;
                row[2] = 9;
                row[4] = 3;
                byte[] row127 = new byte[5];
                row127[0] = 11;
                row127[1] = 21;
                row127[2] = 11;
                row127[3] = 2;
                row127[4] = 5;
                byte[] row128 = new byte[5];
                row128[0] = 11;
                row128[1] = 24;
                row128[2] = 11;
                row128[4] = 6;
                byte[] row129 = new byte[5];
                row129[0] = 11;
                row129[1] = 41;
                row129[2] = 13;
                row129[3] = 2;
                row129[4] = 5;
                byte[] row130 = new byte[5];
                row130[0] = 11;
                row130[1] = 44;
                row130[2] = 13;
                row130[4] = 3;
                byte[] row131 = new byte[5];
                row131[0] = 11;
                row131[1] = 56;
                row131[2] = 10;
                row131[4] = 4;
                row131[3] = 2;
                byte[] row132 = new byte[5];
                row132[0] = 11;
                row132[1] = 70;
                row132[2] = 12;
                row132[4] = 6;
                row132[3] = 2;
                spawnTable = new byte[][]{row, row127, row128, row129, row130, row131, row132};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Seven rows, all with entry 0 of 11. The sixth row {11, 56, 10, 2, 4} matches the
            // sixth row of wave 23 entry for entry. It spawns after a row with entry 1 of 60, so
            // calls are not ordered by that entry.
            case 24: {
                byte[] row = new byte[5];
                row[0] = 11;
                row[1] = 11;
                row[2] = 12;
                row[4] = 4;
                byte[] row133 = new byte[5];
                row133[0] = 11;
                row133[1] = 23;
                row133[2] = 9;
                row133[4] = 3;
                row133[3] = 2;
                byte[] row134 = new byte[5];
                row134[0] = 11;
                row134[1] = 32;
                row134[2] = 7;
                row134[4] = 4;
                byte[] row135 = new byte[5];
                row135[0] = 11;
                row135[1] = 54;
                row135[2] = 15;
                row135[4] = 7;
                row135[3] = 2;
                byte[] row136 = new byte[5];
                row136[0] = 11;
                row136[1] = 60;
                row136[2] = 15;
                row136[4] = 5;
                byte[] row137 = new byte[5];
                row137[0] = 11;
                row137[1] = 56;
                row137[2] = 10;
                row137[4] = 4;
                row137[3] = 2;
                byte[] row138 = new byte[5];
                row138[0] = 11;
                row138[1] = 69;
                row138[2] = 15;
                row138[4] = 8;
                spawnTable = new byte[][]{row, row133, row134, row135, row136, row137, row138};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Six rows; only the fifth uses entry 0 of 12, the rest use 11. Entry 3 alternates 0
            // and 2, and entry 4 stays between 2 and 6, so the fifth arguments run from 2*tileSize
            // to 6*tileSize.
            case 25: {
                byte[] row = new byte[5];
                row[0] = 11;
                row[1] = 9;
                row[2] = 15;
                row[4] = 5;
                byte[] row139 = new byte[5];
                row139[0] = 11;
                row139[1] = 15;
                row139[2] = 15;
                row139[4] = 5;
                row139[3] = 2;
                byte[] row140 = new byte[5];
                row140[0] = 11;
                row140[1] = 27;
                row140[2] = 14;
                row140[4] = 2;
                byte[] row141 = new byte[5];
                row141[0] = 11;
                row141[1] = 39;
                row141[2] = 13;
                row141[4] = 5;
                row141[3] = 2;
                byte[] row142 = new byte[5];
                row142[0] = 12;
                row142[1] = 44;
                row142[2] = 13;
                row142[4] = 4;
                byte[] row143 = new byte[5];
                row143[0] = 11;
                row143[1] = 57;
                row143[2] = 10;
                row143[4] = 6;
                row143[3] = 2;
                spawnTable = new byte[][]{row, row139, row140, row141, row142, row143};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Three rows, each with entry 4 of 15, and entry 0 given in the order 24, 23, 25. Only
            // the third row sets entry 3, so the calls get 0, 0 and 2 as their fourth argument.
            case 26: {
                byte[] row = new byte[5];
                row[0] = 24;
                row[1] = 10;
                row[2] = 14;
                row[4] = 15;
                byte[] row144 = new byte[5];
                row144[0] = 23;
                row144[1] = 13;
                row144[2] = 15;
                row144[4] = 15;
                byte[] row145 = new byte[5];
                row145[0] = 25;
                row145[1] = 15;
                row145[2] = 14;
                row145[4] = 15;
                row145[3] = 2;
                spawnTable = new byte[][]{row, row144, row145};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Eight rows with entry 0 of 11 or 12. The last row has entry 4 of 1, the smallest
            // that any row uses, so its fifth argument is tileSize itself.
            case 27: {
                byte[] row = new byte[5];
                row[0] = 11;
                row[1] = 10;
                row[2] = 15;
                row[4] = 4;
                byte[] row146 = new byte[5];
                row146[0] = 11;
                row146[1] = 18;
                row146[2] = 15;
                row146[4] = 5;
                row146[3] = 2;
                byte[] row147 = new byte[5];
                row147[0] = 11;
                row147[1] = 20;
                row147[2] = 15;
                row147[4] = 5;
                byte[] row148 = new byte[5];
                row148[0] = 12;
                row148[1] = 38;
                row148[2] = 14;
                row148[4] = 3;
                row148[3] = 2;
                byte[] row149 = new byte[5];
                row149[0] = 12;
                row149[1] = 46;
                row149[2] = 16;
                row149[4] = 3;
                byte[] row150 = new byte[5];
                row150[0] = 12;
                row150[1] = 53;
                row150[2] = 16;
                row150[4] = 3;
                row150[3] = 2;
                byte[] row151 = new byte[5];
                row151[0] = 11;
                row151[1] = 62;
                row151[2] = 14;
                row151[4] = 4;
                byte[] row152 = new byte[5];
                row152[0] = 11;
                row152[1] = 69;
                row152[2] = 16;
                row152[4] = 1;
                row152[3] = 2;
                spawnTable = new byte[][]{row, row146, row147, row148, row149, row150, row151, row152};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Eight rows mixing entry 0 values of 10, 11 and 12. The seventh and eighth rows are
            // not in order by entry 1 (68, then 66). The sixth and seventh rows share entries 0, 2
            // and 4 and differ only in entry 1 and entry 3.
            case 28: {
                byte[] row = new byte[5];
                row[0] = 12;
                row[1] = 10;
                row[2] = 9;
                row[4] = 5;
                byte[] row153 = new byte[5];
                row153[0] = 11;
                row153[1] = 26;
                row153[2] = 10;
                row153[4] = 4;
                row153[3] = 2;
                byte[] row154 = new byte[5];
                row154[0] = 10;
                row154[1] = 28;
                row154[2] = 8;
                row154[4] = 7;
                byte[] row155 = new byte[5];
                row155[0] = 11;
                row155[1] = 36;
                row155[2] = 15;
                row155[4] = 2;
                row155[3] = 2;
                byte[] row156 = new byte[5];
                row156[0] = 12;
                row156[1] = 45;
                row156[2] = 13;
                row156[4] = 4;
                byte[] row157 = new byte[5];
                row157[0] = 10;
                row157[1] = 62;
                row157[2] = 8;
                row157[4] = 6;
                row157[3] = 2;
                byte[] row158 = new byte[5];
                row158[0] = 10;
                row158[1] = 68;
                row158[2] = 8;
                row158[4] = 6;
                byte[] row159 = new byte[5];
                row159[0] = 12;
                row159[1] = 66;
                row159[2] = 10;
                row159[4] = 6;
                spawnTable = new byte[][]{row, row153, row154, row155, row156, row157, row158, row159};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Six rows with entry 0 of 10, 11 or 12, and entry 3 alternating 0 and 2. The fifth
            // row {10, 62, 7, 0, 5} becomes spawnActor(10, 62*tileSize, 7*tileSize, 0,
            // 5*tileSize).
            case 29: {
                byte[] row = new byte[5];
                row[0] = 10;
                row[1] = 12;
                row[2] = 10;
                row[4] = 3;
                byte[] row160 = new byte[5];
                row160[0] = 10;
                row160[1] = 26;
                row160[2] = 8;
                row160[4] = 3;
                row160[3] = 2;
                byte[] row161 = new byte[5];
                row161[0] = 11;
                row161[1] = 34;
                row161[2] = 11;
                row161[4] = 2;
                byte[] row162 = new byte[5];
                row162[0] = 12;
                row162[1] = 42;
                row162[2] = 10;
                row162[4] = 3;
                row162[3] = 2;
                byte[] row163 = new byte[5];
                row163[0] = 10;
                row163[1] = 62;
                row163[2] = 7;
                row163[4] = 5;
                byte[] row164 = new byte[5];
                row164[0] = 10;
                row164[1] = 70;
                row164[2] = 7;
                row164[4] = 4;
                row164[3] = 2;
                spawnTable = new byte[][]{row, row160, row161, row162, row163, row164};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // Seven rows. The last row {11, 73, 14, 2, 2} sets entry 3 after entry 4 and spawns as
            // spawnActor(11, 73*tileSize, 14*tileSize, 2, 2*tileSize).
            case 30: {
                byte[] row = new byte[5];
                row[0] = 10;
                row[1] = 25;
                row[2] = 9;
                row[4] = 6;
                byte[] row165 = new byte[5];
                row165[0] = 10;
                row165[1] = 32;
                row165[2] = 9;
                row165[4] = 5;
                row165[3] = 2;
                byte[] row166 = new byte[5];
                row166[0] = 10;
                row166[1] = 41;
                row166[2] = 8;
                row166[4] = 6;
                byte[] row167 = new byte[5];
                row167[0] = 12;
                row167[1] = 51;
                row167[2] = 13;
                row167[4] = 2;
                row167[3] = 2;
                byte[] row168 = new byte[5];
                row168[0] = 12;
                row168[1] = 60;
                row168[2] = 10;
                row168[4] = 4;
                byte[] row169 = new byte[5];
                row169[0] = 12;
                row169[1] = 63;
                row169[2] = 10;
                row169[4] = 4;
                row169[3] = 2;
                byte[] row170 = new byte[5];
                row170[0] = 11;
                row170[1] = 73;
                row170[2] = 14;
                row170[4] = 2;
                row170[3] = 2;
                spawnTable = new byte[][]{row, row165, row166, row167, row168, row169, row170};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            // The last handled wave, a single row {25, 12, 14, 2, 15}. The switch has no default
            // branch, so any wave above 31 skips every block and leaves spawnTable as it was.
            case 31: {
                byte[] row = new byte[5];
                row[0] = 25;
                row[1] = 12;
                row[2] = 14;
                row[4] = 15;
                row[3] = 2;
                spawnTable = new byte[][]{row};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
        }
    }

    /**
     * Reads TileMap.tileSize at call time, so the resulting coordinates follow whatever tile size
     * is current. It writes only the player's x and y and reads nothing from WaveSchedule, so it
     * needs no instance and does not depend on loadWaves having run.
     */
    public static void applyStageBounds(Player2 player, int stage) {
        // Each handled stage overwrites both fields: x is always 2*tileSize and only y varies,
        // between 9 and 23 tiles. A null player throws NullPointerException at the first field
        // store for stages 0 to 31. An unhandled stage reaches the default branch without touching
        // the player, so null passes there.
        switch (stage) {
            // With a tile size of 16, the player lands at x = 32, y = 256.
            case 0: {
                player.x = 2 * TileMap.tileSize;
                player.y = 16 * TileMap.tileSize;
                break;
            }
            case 1: {
                player.x = 2 * TileMap.tileSize;
                player.y = 14 * TileMap.tileSize;
                break;
            }
            // Stages 2, 3, 9 and 10 all use a y of 13 tiles, so the player starts at the same
            // height in each of them.
            case 2: {
                player.x = 2 * TileMap.tileSize;
                player.y = 13 * TileMap.tileSize;
                break;
            }
            case 3: {
                player.x = 2 * TileMap.tileSize;
                player.y = 13 * TileMap.tileSize;
                break;
            }
            case 4: {
                player.x = 2 * TileMap.tileSize;
                player.y = 18 * TileMap.tileSize;
                break;
            }
            case 5: {
                player.x = 2 * TileMap.tileSize;
                player.y = 16 * TileMap.tileSize;
                break;
            }
            // A y of 22 tiles. Only stage 8 (23) is larger, and stage 7 (21) follows next.
            case 6: {
                player.x = 2 * TileMap.tileSize;
                player.y = 22 * TileMap.tileSize;
                break;
            }
            case 7: {
                player.x = 2 * TileMap.tileSize;
                player.y = 21 * TileMap.tileSize;
                break;
            }
            // The largest y of any stage, 23*tileSize; with a tile size of 16 that is 368.
            case 8: {
                player.x = 2 * TileMap.tileSize;
                player.y = 23 * TileMap.tileSize;
                break;
            }
            case 9: {
                player.x = 2 * TileMap.tileSize;
                player.y = 13 * TileMap.tileSize;
                break;
            }
            case 10: {
                player.x = 2 * TileMap.tileSize;
                player.y = 13 * TileMap.tileSize;
                break;
            }
            // Stages 11 and 15 both use 11 tiles; with a tile size of 16, y is 176.
            case 11: {
                player.x = 2 * TileMap.tileSize;
                player.y = 11 * TileMap.tileSize;
                break;
            }
            case 12: {
                player.x = 2 * TileMap.tileSize;
                player.y = 12 * TileMap.tileSize;
                break;
            }
            case 13: {
                player.x = 2 * TileMap.tileSize;
                player.y = 12 * TileMap.tileSize;
                break;
            }
            case 14: {
                player.x = 2 * TileMap.tileSize;
                player.y = 12 * TileMap.tileSize;
                break;
            }
            case 15: {
                player.x = 2 * TileMap.tileSize;
                player.y = 11 * TileMap.tileSize;
                break;
            }
            // Stages 16, 17, 18, 21 and 22 share a y of 17 tiles, and stages 19 and 20 sit one
            // tile further at 18.
            case 16: {
                player.x = 2 * TileMap.tileSize;
                player.y = 17 * TileMap.tileSize;
                break;
            }
            case 17: {
                player.x = 2 * TileMap.tileSize;
                player.y = 17 * TileMap.tileSize;
                break;
            }
            case 18: {
                player.x = 2 * TileMap.tileSize;
                player.y = 17 * TileMap.tileSize;
                break;
            }
            case 19: {
                player.x = 2 * TileMap.tileSize;
                player.y = 18 * TileMap.tileSize;
                break;
            }
            case 20: {
                player.x = 2 * TileMap.tileSize;
                player.y = 18 * TileMap.tileSize;
                break;
            }
            case 21: {
                player.x = 2 * TileMap.tileSize;
                player.y = 17 * TileMap.tileSize;
                break;
            }
            case 22: {
                player.x = 2 * TileMap.tileSize;
                player.y = 17 * TileMap.tileSize;
                break;
            }
            // Shares the smallest y, 9 tiles, with stage 28; with a tile size of 16 that is 144.
            case 23: {
                player.x = 2 * TileMap.tileSize;
                player.y = 9 * TileMap.tileSize;
                break;
            }
            case 24: {
                player.x = 2 * TileMap.tileSize;
                player.y = 12 * TileMap.tileSize;
                break;
            }
            // Stages 25, 26, 27 and 31 share a y of 15 tiles; with a tile size of 16 that is 240.
            case 25: {
                player.x = 2 * TileMap.tileSize;
                player.y = 15 * TileMap.tileSize;
                break;
            }
            case 26: {
                player.x = 2 * TileMap.tileSize;
                player.y = 15 * TileMap.tileSize;
                break;
            }
            case 27: {
                player.x = 2 * TileMap.tileSize;
                player.y = 15 * TileMap.tileSize;
                break;
            }
            case 28: {
                player.x = 2 * TileMap.tileSize;
                player.y = 9 * TileMap.tileSize;
                break;
            }
            case 29: {
                player.x = 2 * TileMap.tileSize;
                player.y = 12 * TileMap.tileSize;
                break;
            }
            // A y of 10 tiles; with a tile size of 16, y is 160.
            case 30: {
                player.x = 2 * TileMap.tileSize;
                player.y = 10 * TileMap.tileSize;
                break;
            }
            case 31: {
                player.x = 2 * TileMap.tileSize;
                player.y = 15 * TileMap.tileSize;
                break;
            }
            // Any stage outside 0 to 31, including negative values, returns here with x and y
            // still holding whatever they held before the call.
            default: {
                return;
            }
        }
    }
}
