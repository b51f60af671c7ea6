/**
 * Holds the spawn lists for waves 0 to 31. Each loadWaves call rebuilds spawnTable from literals
 * and spawns every row at once. applyStageBounds covers the same index range and places the
 * player.
 */
public final class WaveSchedule {
    /**
     * Starts as an empty table rather than null, so reading it before the first loadWaves call
     * sees zero rows. After a call it holds the rows of the last wave that built a table. Wave 8
     * and indices outside 0 to 31 leave it as it was.
     */
    private byte[][] spawnTable = new byte[0][];

    // Each row holds five spawn parameters; entries 1, 2 and 4 are scaled by the tile size.
    public final void loadWaves(int wave) {
        // Stepped through a byte cast, so each table must stay at 127 rows or fewer. A 128th step
        // wraps k to -128, and indexing spawnTable with it throws ArrayIndexOutOfBoundsException.
        int k;
        // Only waves 0 to 31 have a case and there is no default. Any other value spawns nothing,
        // raises no error and keeps the previous spawnTable.
        switch (wave) {
            case 0: {
                // new byte[5] zero-fills the row, so any entry not assigned is passed as 0; in
                // this row entry 3 is 0. Every literal must fit a byte (-128 to 127), so tile
                // coordinates past 127 cannot be written in this table.
                byte[] byArray = new byte[5];
                byArray[0] = 4;
                byArray[1] = 10;
                byArray[2] = 16;
                byArray[4] = 5;
                byte[] byArray2 = new byte[5];
                byArray2[0] = 5;
                byArray2[1] = 23;
                byArray2[2] = 16;
                byArray2[3] = 2;
                byArray2[4] = 3;
                byte[] byArray3 = new byte[5];
                byArray3[0] = 4;
                byArray3[1] = 41;
                byArray3[2] = 16;
                byArray3[4] = 2;
                byte[] byArray4 = new byte[5];
                byArray4[0] = 5;
                byArray4[1] = 46;
                byArray4[2] = 15;
                byArray4[3] = 2;
                byArray4[4] = 2;
                // The table is replaced, not appended to, so rows from the previous wave are
                // dropped before this wave spawns.
                spawnTable = new byte[][]{byArray, byArray2, byArray3, byArray4};
                k = 0;
                while (k < spawnTable.length) {
                    // The bytes are promoted to int before multiplying, so the scaled values
                    // cannot wrap at byte range. With a tile size of 16, row {4, 10, 16, 0, 5}
                    // gives spawnActor(4, 160, 256, 0, 80). Entries 0 and 3 are passed through
                    // unscaled.
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 1: {
                byte[] byArray = new byte[5];
                byArray[0] = 4;
                byArray[1] = 12;
                byArray[2] = 14;
                byArray[4] = 3;
                byte[] byArray5 = new byte[5];
                byArray5[0] = 5;
                byArray5[1] = 15;
                byArray5[2] = 14;
                byArray5[3] = 2;
                byArray5[4] = 2;
                byte[] byArray6 = new byte[5];
                byArray6[0] = 4;
                byArray6[1] = 23;
                byArray6[2] = 15;
                byArray6[4] = 4;
                byte[] byArray7 = new byte[5];
                byArray7[0] = 5;
                byArray7[1] = 28;
                byArray7[2] = 15;
                byArray7[3] = 2;
                byArray7[4] = 3;
                byte[] byArray8 = new byte[5];
                byArray8[0] = 5;
                byArray8[1] = 40;
                byArray8[2] = 13;
                byArray8[4] = 3;
                // Rows spawn in array order, which here is also left to right by entry 1.
                spawnTable = new byte[][]{byArray, byArray5, byArray6, byArray7, byArray8};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 2: {
                byte[] byArray = new byte[5];
                byArray[0] = 5;
                byArray[1] = 5;
                byArray[2] = 13;
                byArray[4] = 3;
                byte[] byArray9 = new byte[5];
                byArray9[0] = 5;
                byArray9[1] = 15;
                byArray9[2] = 15;
                byArray9[3] = 2;
                byArray9[4] = 4;
                byte[] byArray10 = new byte[5];
                byArray10[0] = 4;
                byArray10[1] = 14;
                byArray10[2] = 15;
                byArray10[4] = 3;
                byte[] byArray11 = new byte[5];
                byArray11[0] = 5;
                byArray11[1] = 24;
                byArray11[2] = 14;
                byArray11[3] = 2;
                byArray11[4] = 3;
                byte[] byArray12 = new byte[5];
                byArray12[0] = 4;
                byArray12[1] = 31;
                byArray12[2] = 12;
                byArray12[4] = 2;
                byte[] byArray13 = new byte[5];
                byArray13[0] = 4;
                byArray13[1] = 32;
                byArray13[2] = 12;
                byArray13[4] = 2;
                byte[] byArray14 = new byte[5];
                byArray14[0] = 4;
                byArray14[1] = 44;
                byArray14[2] = 10;
                byArray14[4] = 5;
                // Seven rows. The entry-1 values 15 and 14 come out of order because rows spawn in
                // listing order, not sorted by position.
                spawnTable = new byte[][]{byArray, byArray9, byArray10, byArray11, byArray12, byArray13, byArray14};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 3: {
                byte[] byArray = new byte[5];
                byArray[0] = 4;
                byArray[1] = 7;
                byArray[2] = 15;
                byArray[4] = 3;
                // Entry 3 is assigned after entry 4 here. The order of assignment within a row has
                // no effect because each writes its own slot.
                byArray[3] = 2;
                byte[] byArray15 = new byte[5];
                byArray15[0] = 4;
                byArray15[1] = 9;
                byArray15[2] = 15;
                byArray15[4] = 3;
                byte[] byArray16 = new byte[5];
                byArray16[0] = 5;
                byArray16[1] = 35;
                byArray16[2] = 17;
                byArray16[4] = 3;
                byte[] byArray17 = new byte[5];
                byArray17[0] = 5;
                byArray17[1] = 41;
                byArray17[2] = 16;
                byArray17[3] = 2;
                byArray17[4] = 3;
                byte[] byArray18 = new byte[5];
                byArray18[0] = 5;
                byArray18[1] = 40;
                byArray18[2] = 16;
                byArray18[4] = 2;
                byte[] byArray19 = new byte[5];
                byArray19[0] = 4;
                byArray19[1] = 47;
                byArray19[2] = 17;
                byArray19[3] = 2;
                byArray19[4] = 2;
                // Spawn order follows this array, so the row at column 41 spawns before the row at
                // column 40.
                spawnTable = new byte[][]{byArray, byArray15, byArray16, byArray17, byArray18, byArray19};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 4: {
                byte[] byArray = new byte[5];
                byArray[0] = 4;
                byArray[1] = 6;
                byArray[2] = 18;
                byArray[4] = 3;
                byte[] byArray20 = new byte[5];
                byArray20[0] = 4;
                byArray20[1] = 18;
                byArray20[2] = 13;
                byArray20[3] = 2;
                byArray20[4] = 3;
                byte[] byArray21 = new byte[5];
                byArray21[0] = 5;
                byArray21[1] = 13;
                byArray21[2] = 17;
                byArray21[3] = 2;
                byArray21[4] = 3;
                byte[] byArray22 = new byte[5];
                byArray22[0] = 4;
                byArray22[1] = 34;
                byArray22[2] = 18;
                byArray22[4] = 3;
                byte[] byArray23 = new byte[5];
                byArray23[0] = 4;
                byArray23[1] = 35;
                byArray23[2] = 18;
                byArray23[3] = 2;
                byArray23[4] = 3;
                byte[] byArray24 = new byte[5];
                byArray24[0] = 5;
                byArray24[1] = 44;
                byArray24[2] = 16;
                byArray24[4] = 5;
                spawnTable = new byte[][]{byArray, byArray20, byArray21, byArray22, byArray23, byArray24};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 5: {
                // This spawnMob call runs before the table is built, so the mob exists before the
                // single table row is spawned. Its coordinates are scaled inline the same way
                // table rows are.
                GameScreen.spawnMob((byte) 0, 10 * TileMap.tileSize, 17 * TileMap.tileSize, 2);
                byte[] byArray = new byte[5];
                byArray[0] = 20;
                byArray[1] = 17;
                byArray[2] = 14;
                byArray[4] = 15;
                // A one-row table; the loop below runs once.
                spawnTable = new byte[][]{byArray};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 6: {
                byte[] byArray = new byte[5];
                byArray[0] = 2;
                byArray[1] = 9;
                byArray[2] = 23;
                byArray[4] = 6;
                byte[] byArray25 = new byte[5];
                byArray25[0] = 3;
                byArray25[1] = 10;
                byArray25[2] = 23;
                byArray25[3] = 2;
                byArray25[4] = 3;
                byte[] byArray26 = new byte[5];
                byArray26[0] = 3;
                byArray26[1] = 20;
                byArray26[2] = 18;
                byArray26[4] = 2;
                byte[] byArray27 = new byte[5];
                byArray27[0] = 2;
                byArray27[1] = 27;
                byArray27[2] = 23;
                byArray27[3] = 2;
                byArray27[4] = 3;
                byte[] byArray28 = new byte[5];
                byArray28[0] = 2;
                byArray28[1] = 29;
                byArray28[2] = 23;
                byArray28[3] = 2;
                byArray28[4] = 2;
                byte[] byArray29 = new byte[5];
                byArray29[0] = 3;
                byArray29[1] = 38;
                byArray29[2] = 19;
                byArray29[4] = 4;
                byte[] byArray30 = new byte[5];
                byArray30[0] = 2;
                byArray30[1] = 44;
                byArray30[2] = 19;
                byArray30[3] = 2;
                byArray30[4] = 4;
                byte[] byArray31 = new byte[5];
                byArray31[0] = 3;
                byArray31[1] = 50;
                byArray31[2] = 19;
                byArray31[4] = 3;
                byte[] byArray32 = new byte[5];
                byArray32[0] = 3;
                byArray32[1] = 59;
                byArray32[2] = 23;
                byArray32[3] = 2;
                byArray32[4] = 4;
                byte[] byArray33 = new byte[5];
                byArray33[0] = 3;
                byArray33[1] = 62;
                byArray33[2] = 23;
                byArray33[4] = 3;
                spawnTable = new byte[][]{byArray, byArray25, byArray26, byArray27, byArray28, byArray29, byArray30, byArray31, byArray32, byArray33};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 7: {
                byte[] byArray = new byte[5];
                byArray[0] = 2;
                byArray[1] = 7;
                byArray[2] = 21;
                byArray[4] = 3;
                byte[] byArray34 = new byte[5];
                byArray34[0] = 3;
                byArray34[1] = 15;
                byArray34[2] = 19;
                byArray34[3] = 2;
                byArray34[4] = 4;
                byte[] byArray35 = new byte[5];
                byArray35[0] = 3;
                byArray35[1] = 18;
                byArray35[2] = 19;
                byArray35[4] = 3;
                byte[] byArray36 = new byte[5];
                byArray36[0] = 2;
                byArray36[1] = 25;
                byArray36[2] = 21;
                byArray36[3] = 2;
                byArray36[4] = 3;
                byte[] byArray37 = new byte[5];
                byArray37[0] = 2;
                byArray37[1] = 30;
                byArray37[2] = 21;
                byArray37[3] = 2;
                byArray37[4] = 3;
                byte[] byArray38 = new byte[5];
                byArray38[0] = 2;
                byArray38[1] = 44;
                byArray38[2] = 19;
                byArray38[3] = 2;
                byArray38[4] = 4;
                byte[] byArray39 = new byte[5];
                byArray39[0] = 3;
                byArray39[1] = 50;
                byArray39[2] = 19;
                byArray39[4] = 3;
                byte[] byArray40 = new byte[5];
                byArray40[0] = 3;
                byArray40[1] = 57;
                byArray40[2] = 20;
                byArray40[4] = 2;
                byte[] byArray41 = new byte[5];
                byArray41[0] = 3;
                byArray41[1] = 65;
                byArray41[2] = 23;
                byArray41[3] = 2;
                byArray41[4] = 5;
                spawnTable = new byte[][]{byArray, byArray34, byArray35, byArray36, byArray37, byArray38, byArray39, byArray40, byArray41};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 8: {
                // Wave 8 calls only spawnMob and never assigns spawnTable, so the field keeps the
                // previous wave's rows, or stays empty if no table has been built yet.
                GameScreen.spawnMob((byte) 1, 23 * TileMap.tileSize, 21 * TileMap.tileSize, 2);
                GameScreen.spawnMob((byte) 0, 25 * TileMap.tileSize, 22 * TileMap.tileSize, 2);
                // Both mobs use the same last argument as the spawnMob call in wave 5; the first
                // arguments differ (1, then 0).
                break;
            }
            case 9: {
                byte[] byArray = new byte[5];
                byArray[0] = 6;
                byArray[1] = 10;
                byArray[2] = 12;
                byArray[4] = 2;
                byte[] byArray42 = new byte[5];
                byArray42[0] = 6;
                byArray42[1] = 20;
                byArray42[2] = 10;
                byArray42[3] = 2;
                byArray42[4] = 5;
                byte[] byArray43 = new byte[5];
                byArray43[0] = 6;
                byArray43[1] = 36;
                byArray43[2] = 14;
                byArray43[4] = 3;
                byte[] byArray44 = new byte[5];
                byArray44[0] = 6;
                byArray44[1] = 38;
                byArray44[2] = 14;
                byArray44[3] = 2;
                byArray44[4] = 4;
                byte[] byArray45 = new byte[5];
                byArray45[0] = 6;
                byArray45[1] = 54;
                byArray45[2] = 14;
                byArray45[4] = 5;
                byte[] byArray46 = new byte[5];
                byArray46[0] = 6;
                byArray46[1] = 58;
                byArray46[2] = 14;
                byArray46[3] = 2;
                byArray46[4] = 4;
                spawnTable = new byte[][]{byArray, byArray42, byArray43, byArray44, byArray45, byArray46};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 10: {
                byte[] byArray = new byte[5];
                byArray[0] = 6;
                byArray[1] = 10;
                byArray[2] = 14;
                byArray[4] = 5;
                byte[] byArray47 = new byte[5];
                byArray47[0] = 6;
                byArray47[1] = 20;
                byArray47[2] = 14;
                byArray47[3] = 2;
                byArray47[4] = 5;
                byte[] byArray48 = new byte[5];
                byArray48[0] = 6;
                byArray48[1] = 29;
                byArray48[2] = 14;
                byArray48[4] = 4;
                byte[] byArray49 = new byte[5];
                byArray49[0] = 6;
                byArray49[1] = 44;
                byArray49[2] = 11;
                byArray49[3] = 2;
                byArray49[4] = 4;
                byte[] byArray50 = new byte[5];
                byArray50[0] = 6;
                byArray50[1] = 52;
                byArray50[2] = 11;
                byArray50[4] = 5;
                byte[] byArray51 = new byte[5];
                byArray51[0] = 6;
                byArray51[1] = 58;
                byArray51[2] = 11;
                byArray51[3] = 2;
                byArray51[4] = 4;
                spawnTable = new byte[][]{byArray, byArray47, byArray48, byArray49, byArray50, byArray51};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 11: {
                byte[] byArray = new byte[5];
                byArray[0] = 6;
                byArray[1] = 10;
                byArray[2] = 16;
                byArray[4] = 5;
                byte[] byArray52 = new byte[5];
                byArray52[0] = 6;
                byArray52[1] = 8;
                byArray52[2] = 12;
                byArray52[4] = 3;
                byte[] byArray53 = new byte[5];
                byArray53[0] = 6;
                byArray53[1] = 20;
                byArray53[2] = 13;
                byArray53[3] = 2;
                byArray53[4] = 6;
                byte[] byArray54 = new byte[5];
                byArray54[0] = 6;
                byArray54[1] = 29;
                byArray54[2] = 14;
                byArray54[4] = 4;
                byte[] byArray55 = new byte[5];
                byArray55[0] = 6;
                byArray55[1] = 42;
                byArray55[2] = 14;
                byArray55[3] = 2;
                byArray55[4] = 3;
                byte[] byArray56 = new byte[5];
                byArray56[0] = 6;
                byArray56[1] = 45;
                byArray56[2] = 11;
                byArray56[4] = 3;
                byte[] byArray57 = new byte[5];
                byArray57[0] = 6;
                byArray57[1] = 60;
                byArray57[2] = 12;
                byArray57[3] = 2;
                byArray57[4] = 4;
                byte[] byArray58 = new byte[5];
                byArray58[0] = 8;
                byArray58[1] = 58;
                byArray58[2] = 10;
                byArray58[3] = 2;
                byArray58[4] = 7;
                // Eight rows. Only the last has entry 0 set to 8; the rest use 6.
                spawnTable = new byte[][]{byArray, byArray52, byArray53, byArray54, byArray55, byArray56, byArray57, byArray58};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 12: {
                byte[] byArray = new byte[5];
                byArray[0] = 6;
                byArray[1] = 8;
                byArray[2] = 13;
                byArray[4] = 3;
                byte[] byArray59 = new byte[5];
                byArray59[0] = 6;
                byArray59[1] = 10;
                byArray59[2] = 13;
                byArray59[3] = 2;
                byArray59[4] = 3;
                byte[] byArray60 = new byte[5];
                byArray60[0] = 6;
                byArray60[1] = 21;
                byArray60[2] = 14;
                byArray60[4] = 3;
                byte[] byArray61 = new byte[5];
                byArray61[0] = 6;
                byArray61[1] = 35;
                byArray61[2] = 15;
                byArray61[4] = 4;
                byte[] byArray62 = new byte[5];
                byArray62[0] = 6;
                byArray62[1] = 39;
                byArray62[2] = 14;
                byArray62[3] = 2;
                byArray62[4] = 3;
                byte[] byArray63 = new byte[5];
                byArray63[0] = 8;
                byArray63[1] = 33;
                byArray63[2] = 12;
                byArray63[3] = 2;
                byArray63[4] = 5;
                byte[] byArray64 = new byte[5];
                byArray64[0] = 8;
                byArray64[1] = 48;
                byArray64[2] = 9;
                byArray64[3] = 2;
                byArray64[4] = 4;
                byte[] byArray65 = new byte[5];
                byArray65[0] = 6;
                byArray65[1] = 55;
                byArray65[2] = 13;
                byArray65[4] = 3;
                byte[] byArray66 = new byte[5];
                byArray66[0] = 6;
                byArray66[1] = 60;
                byArray66[2] = 11;
                byArray66[3] = 2;
                byArray66[4] = 4;
                spawnTable = new byte[][]{byArray, byArray59, byArray60, byArray61, byArray62, byArray63, byArray64, byArray65, byArray66};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 13: {
                byte[] byArray = new byte[5];
                byArray[0] = 6;
                byArray[1] = 12;
                byArray[2] = 13;
                byArray[4] = 5;
                byArray[3] = 2;
                byte[] byArray67 = new byte[5];
                byArray67[0] = 6;
                byArray67[1] = 14;
                byArray67[2] = 13;
                byArray67[4] = 3;
                byte[] byArray68 = new byte[5];
                byArray68[0] = 8;
                byArray68[1] = 14;
                byArray68[2] = 10;
                byArray68[4] = 7;
                byte[] byArray69 = new byte[5];
                byArray69[0] = 8;
                byArray69[1] = 20;
                byArray69[2] = 10;
                byArray69[4] = 7;
                byte[] byArray70 = new byte[5];
                byArray70[0] = 6;
                byArray70[1] = 18;
                byArray70[2] = 13;
                byArray70[3] = 2;
                byArray70[4] = 4;
                byte[] byArray71 = new byte[5];
                byArray71[0] = 6;
                byArray71[1] = 28;
                byArray71[2] = 13;
                byArray71[3] = 2;
                byArray71[4] = 4;
                byte[] byArray72 = new byte[5];
                byArray72[0] = 6;
                byArray72[1] = 35;
                byArray72[2] = 13;
                byArray72[3] = 2;
                byArray72[4] = 4;
                byte[] byArray73 = new byte[5];
                byArray73[0] = 6;
                byArray73[1] = 49;
                byArray73[2] = 12;
                byArray73[4] = 3;
                byte[] byArray74 = new byte[5];
                byArray74[0] = 8;
                byArray74[1] = 49;
                byArray74[2] = 9;
                byArray74[4] = 5;
                byte[] byArray75 = new byte[5];
                byArray75[0] = 6;
                byArray75[1] = 60;
                byArray75[2] = 13;
                byArray75[3] = 2;
                byArray75[4] = 4;
                // Ten rows, the largest count alongside waves 6 and 18; well inside the 127-row
                // limit of the byte counter.
                spawnTable = new byte[][]{byArray, byArray67, byArray68, byArray69, byArray70, byArray71, byArray72, byArray73, byArray74, byArray75};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 14: {
                byte[] byArray = new byte[5];
                byArray[0] = 6;
                byArray[1] = 10;
                byArray[2] = 13;
                byArray[4] = 3;
                byte[] byArray76 = new byte[5];
                byArray76[0] = 6;
                byArray76[1] = 13;
                byArray76[2] = 13;
                byArray76[4] = 3;
                byte[] byArray77 = new byte[5];
                byArray77[0] = 8;
                byArray77[1] = 13;
                byArray77[2] = 10;
                byArray77[4] = 3;
                byte[] byArray78 = new byte[5];
                byArray78[0] = 6;
                byArray78[1] = 16;
                byArray78[2] = 13;
                byArray78[3] = 2;
                byArray78[4] = 3;
                byte[] byArray79 = new byte[5];
                byArray79[0] = 6;
                byArray79[1] = 42;
                byArray79[2] = 13;
                byArray79[3] = 2;
                byArray79[4] = 5;
                byte[] byArray80 = new byte[5];
                byArray80[0] = 6;
                byArray80[1] = 45;
                byArray80[2] = 13;
                byArray80[4] = 5;
                byte[] byArray81 = new byte[5];
                byArray81[0] = 8;
                byArray81[1] = 40;
                byArray81[2] = 10;
                byArray81[4] = 10;
                byte[] byArray82 = new byte[5];
                byArray82[0] = 8;
                byArray82[1] = 50;
                byArray82[2] = 10;
                byArray82[4] = 10;
                byte[] byArray83 = new byte[5];
                byArray83[0] = 6;
                byArray83[1] = 60;
                byArray83[2] = 13;
                byArray83[3] = 2;
                byArray83[4] = 4;
                // Entries 4 of 10 in two rows become 10 times the tile size after scaling, the
                // largest entry 4 among multi-row waves here.
                spawnTable = new byte[][]{byArray, byArray76, byArray77, byArray78, byArray79, byArray80, byArray81, byArray82, byArray83};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 15: {
                byte[] byArray = new byte[5];
                byArray[0] = 23;
                byArray[1] = 13;
                byArray[2] = 10;
                byArray[4] = 15;
                byArray[3] = 2;
                // A one-row table whose entry 3 is set after entry 4; the slot order does not
                // matter.
                spawnTable = new byte[][]{byArray};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 16: {
                // Entry 0 is never set in this row, so it is passed as 0. The same holds for the
                // rows at 692, 702, 712 and 716.
                byte[] byArray = new byte[5];
                byArray[1] = 8;
                byArray[2] = 18;
                byArray[4] = 3;
                byte[] byArray84 = new byte[5];
                byArray84[0] = 1;
                byArray84[1] = 16;
                byArray84[2] = 16;
                byArray84[3] = 2;
                byArray84[4] = 3;
                byte[] byArray85 = new byte[5];
                byArray85[1] = 22;
                byArray85[2] = 18;
                byArray85[4] = 2;
                byte[] byArray86 = new byte[5];
                byArray86[0] = 1;
                byArray86[1] = 35;
                byArray86[2] = 14;
                byArray86[3] = 2;
                byArray86[4] = 2;
                byte[] byArray87 = new byte[5];
                byArray87[1] = 44;
                byArray87[2] = 20;
                byArray87[4] = 2;
                byte[] byArray88 = new byte[5];
                byArray88[0] = 1;
                byArray88[1] = 46;
                byArray88[2] = 19;
                byArray88[3] = 2;
                byArray88[4] = 2;
                byte[] byArray89 = new byte[5];
                byArray89[1] = 61;
                byArray89[2] = 14;
                byArray89[4] = 4;
                byte[] byArray90 = new byte[5];
                byArray90[1] = 69;
                byArray90[2] = 14;
                byArray90[4] = 5;
                // Eight rows. Entry 0 alternates between the zero default and 1.
                spawnTable = new byte[][]{byArray, byArray84, byArray85, byArray86, byArray87, byArray88, byArray89, byArray90};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 17: {
                byte[] byArray = new byte[5];
                byArray[0] = 1;
                byArray[1] = 10;
                byArray[2] = 16;
                byArray[4] = 2;
                byte[] byArray91 = new byte[5];
                byArray91[0] = 1;
                byArray91[1] = 18;
                byArray91[2] = 18;
                byArray91[3] = 2;
                byArray91[4] = 4;
                // Entry 0 is left at its zero default here and in the row at 750.
                byte[] byArray92 = new byte[5];
                byArray92[1] = 35;
                byArray92[2] = 14;
                byArray92[4] = 3;
                byte[] byArray93 = new byte[5];
                byArray93[0] = 1;
                byArray93[1] = 38;
                byArray93[2] = 14;
                byArray93[3] = 2;
                byArray93[4] = 2;
                byte[] byArray94 = new byte[5];
                byArray94[1] = 53;
                byArray94[2] = 17;
                byArray94[4] = 4;
                byte[] byArray95 = new byte[5];
                byArray95[0] = 1;
                byArray95[1] = 62;
                byArray95[2] = 17;
                byArray95[3] = 2;
                byArray95[4] = 4;
                spawnTable = new byte[][]{byArray, byArray91, byArray92, byArray93, byArray94, byArray95};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 18: {
                byte[] byArray = new byte[5];
                byArray[0] = 1;
                byArray[1] = 10;
                byArray[2] = 18;
                byArray[4] = 5;
                byte[] byArray96 = new byte[5];
                byArray96[0] = 1;
                byArray96[1] = 15;
                byArray96[2] = 18;
                byArray96[3] = 2;
                byArray96[4] = 4;
                byte[] byArray97 = new byte[5];
                byArray97[0] = 9;
                byArray97[1] = 25;
                byArray97[2] = 15;
                byArray97[4] = 7;
                byte[] byArray98 = new byte[5];
                byArray98[0] = 7;
                byArray98[1] = 28;
                byArray98[2] = 17;
                byArray98[3] = 2;
                byArray98[4] = 5;
                byte[] byArray99 = new byte[5];
                byArray99[0] = 7;
                byArray99[1] = 35;
                byArray99[2] = 17;
                byArray99[4] = 4;
                byte[] byArray100 = new byte[5];
                byArray100[0] = 7;
                byArray100[1] = 45;
                byArray100[2] = 17;
                byArray100[3] = 2;
                byArray100[4] = 5;
                byte[] byArray101 = new byte[5];
                byArray101[0] = 1;
                byArray101[1] = 48;
                byArray101[2] = 17;
                byArray101[3] = 2;
                byArray101[4] = 3;
                byte[] byArray102 = new byte[5];
                byArray102[0] = 9;
                byArray102[1] = 60;
                byArray102[2] = 13;
                byArray102[3] = 2;
                byArray102[4] = 5;
                byte[] byArray103 = new byte[5];
                byArray103[0] = 9;
                byArray103[1] = 65;
                byArray103[2] = 13;
                byArray103[4] = 5;
                byte[] byArray104 = new byte[5];
                byArray104[0] = 1;
                byArray104[1] = 74;
                byArray104[2] = 18;
                byArray104[3] = 2;
                byArray104[4] = 2;
                // Ten rows, all spawned in listing order. The rows with entry 0 of 9 at columns 60
                // and 65 spawn one after the other.
                spawnTable = new byte[][]{byArray, byArray96, byArray97, byArray98, byArray99, byArray100, byArray101, byArray102, byArray103, byArray104};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 19: {
                byte[] byArray = new byte[5];
                byArray[0] = 1;
                byArray[1] = 10;
                byArray[2] = 19;
                byArray[4] = 5;
                // Entry 0 is left at its zero default; entry 3 is set after entry 4.
                byte[] byArray105 = new byte[5];
                byArray105[1] = 13;
                byArray105[2] = 19;
                byArray105[4] = 4;
                byArray105[3] = 2;
                byte[] byArray106 = new byte[5];
                byArray106[0] = 1;
                byArray106[1] = 16;
                byArray106[2] = 19;
                byArray106[4] = 5;
                byte[] byArray107 = new byte[5];
                byArray107[0] = 9;
                byArray107[1] = 23;
                byArray107[2] = 14;
                byArray107[3] = 2;
                byArray107[4] = 7;
                byte[] byArray108 = new byte[5];
                byArray108[0] = 7;
                byArray108[1] = 34;
                byArray108[2] = 17;
                byArray108[4] = 3;
                byte[] byArray109 = new byte[5];
                byArray109[0] = 9;
                byArray109[1] = 48;
                byArray109[2] = 11;
                byArray109[3] = 2;
                byArray109[4] = 7;
                byte[] byArray110 = new byte[5];
                byArray110[0] = 7;
                byArray110[1] = 65;
                byArray110[2] = 18;
                byArray110[3] = 2;
                byArray110[4] = 5;
                byte[] byArray111 = new byte[5];
                byArray111[0] = 7;
                byArray111[1] = 70;
                byArray111[2] = 18;
                byArray111[4] = 5;
                spawnTable = new byte[][]{byArray, byArray105, byArray106, byArray107, byArray108, byArray109, byArray110, byArray111};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 20: {
                byte[] byArray = new byte[5];
                byArray[0] = 7;
                byArray[1] = 10;
                byArray[2] = 18;
                byArray[4] = 7;
                byte[] byArray112 = new byte[5];
                byArray112[0] = 7;
                byArray112[1] = 15;
                byArray112[2] = 18;
                byArray112[3] = 2;
                byArray112[4] = 5;
                byte[] byArray113 = new byte[5];
                byArray113[0] = 7;
                byArray113[1] = 20;
                byArray113[2] = 18;
                byArray113[4] = 6;
                byte[] byArray114 = new byte[5];
                byArray114[0] = 7;
                byArray114[1] = 25;
                byArray114[2] = 18;
                byArray114[3] = 2;
                byArray114[4] = 8;
                byte[] byArray115 = new byte[5];
                byArray115[0] = 7;
                byArray115[1] = 30;
                byArray115[2] = 18;
                byArray115[4] = 5;
                byte[] byArray116 = new byte[5];
                byArray116[0] = 7;
                byArray116[1] = 45;
                byArray116[2] = 16;
                byArray116[3] = 2;
                byArray116[4] = 5;
                byte[] byArray117 = new byte[5];
                byArray117[0] = 7;
                byArray117[1] = 50;
                byArray117[2] = 16;
                byArray117[4] = 5;
                byte[] byArray118 = new byte[5];
                byArray118[0] = 7;
                byArray118[1] = 58;
                byArray118[2] = 14;
                byArray118[3] = 2;
                byArray118[4] = 3;
                spawnTable = new byte[][]{byArray, byArray112, byArray113, byArray114, byArray115, byArray116, byArray117, byArray118};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 21: {
                byte[] byArray = new byte[5];
                byArray[0] = 9;
                byArray[1] = 11;
                byArray[2] = 14;
                byArray[4] = 4;
                byte[] byArray119 = new byte[5];
                byArray119[0] = 9;
                byArray119[1] = 18;
                byArray119[2] = 16;
                byArray119[3] = 2;
                byArray119[4] = 4;
                byte[] byArray120 = new byte[5];
                byArray120[0] = 9;
                byArray120[1] = 24;
                byArray120[2] = 17;
                byArray120[4] = 3;
                byte[] byArray121 = new byte[5];
                byArray121[0] = 9;
                byArray121[1] = 45;
                byArray121[2] = 15;
                byArray121[3] = 2;
                byArray121[4] = 5;
                byte[] byArray122 = new byte[5];
                byArray122[0] = 9;
                byArray122[1] = 48;
                byArray122[2] = 15;
                byArray122[4] = 5;
                byte[] byArray123 = new byte[5];
                byArray123[0] = 1;
                byArray123[1] = 62;
                byArray123[2] = 17;
                byArray123[3] = 2;
                byArray123[4] = 4;
                byte[] byArray124 = new byte[5];
                byArray124[0] = 1;
                byArray124[1] = 65;
                byArray124[2] = 17;
                byArray124[3] = 2;
                byArray124[4] = 5;
                byte[] byArray125 = new byte[5];
                byArray125[0] = 1;
                byArray125[1] = 73;
                byArray125[2] = 17;
                byArray125[3] = 2;
                byArray125[4] = 4;
                spawnTable = new byte[][]{byArray, byArray119, byArray120, byArray121, byArray122, byArray123, byArray124, byArray125};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 22: {
                byte[] byArray = new byte[5];
                byArray[0] = 21;
                byArray[1] = 15;
                byArray[2] = 14;
                byArray[4] = 15;
                byArray[3] = 2;
                byte[] byArray126 = new byte[5];
                byArray126[0] = 22;
                byArray126[1] = 17;
                byArray126[2] = 14;
                byArray126[4] = 15;
                byArray126[3] = 2;
                // Two rows, each with entry 3 set after entry 4; both spawn in the same pass.
                spawnTable = new byte[][]{byArray, byArray126};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 23: {
                byte[] byArray = new byte[5];
                byArray[0] = 11;
                byArray[1] = 8;
                byArray[2] = 9;
                byArray[4] = 3;
                byte[] byArray127 = new byte[5];
                byArray127[0] = 11;
                byArray127[1] = 21;
                byArray127[2] = 11;
                byArray127[3] = 2;
                byArray127[4] = 5;
                byte[] byArray128 = new byte[5];
                byArray128[0] = 11;
                byArray128[1] = 24;
                byArray128[2] = 11;
                byArray128[4] = 6;
                byte[] byArray129 = new byte[5];
                byArray129[0] = 11;
                byArray129[1] = 41;
                byArray129[2] = 13;
                byArray129[3] = 2;
                byArray129[4] = 5;
                byte[] byArray130 = new byte[5];
                byArray130[0] = 11;
                byArray130[1] = 44;
                byArray130[2] = 13;
                byArray130[4] = 3;
                byte[] byArray131 = new byte[5];
                byArray131[0] = 11;
                byArray131[1] = 56;
                byArray131[2] = 10;
                byArray131[4] = 4;
                byArray131[3] = 2;
                byte[] byArray132 = new byte[5];
                byArray132[0] = 11;
                byArray132[1] = 70;
                byArray132[2] = 12;
                byArray132[4] = 6;
                byArray132[3] = 2;
                // Every row in this wave uses entry 0 of 11. Rows spawn in listing order.
                spawnTable = new byte[][]{byArray, byArray127, byArray128, byArray129, byArray130, byArray131, byArray132};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 24: {
                byte[] byArray = new byte[5];
                byArray[0] = 11;
                byArray[1] = 11;
                byArray[2] = 12;
                byArray[4] = 4;
                byte[] byArray133 = new byte[5];
                byArray133[0] = 11;
                byArray133[1] = 23;
                byArray133[2] = 9;
                byArray133[4] = 3;
                byArray133[3] = 2;
                byte[] byArray134 = new byte[5];
                byArray134[0] = 11;
                byArray134[1] = 32;
                byArray134[2] = 7;
                byArray134[4] = 4;
                byte[] byArray135 = new byte[5];
                byArray135[0] = 11;
                byArray135[1] = 54;
                byArray135[2] = 15;
                byArray135[4] = 7;
                byArray135[3] = 2;
                byte[] byArray136 = new byte[5];
                byArray136[0] = 11;
                byArray136[1] = 60;
                byArray136[2] = 15;
                byArray136[4] = 5;
                byte[] byArray137 = new byte[5];
                byArray137[0] = 11;
                byArray137[1] = 56;
                byArray137[2] = 10;
                byArray137[4] = 4;
                byArray137[3] = 2;
                byte[] byArray138 = new byte[5];
                byArray138[0] = 11;
                byArray138[1] = 69;
                byArray138[2] = 15;
                byArray138[4] = 8;
                // The row at column 56 is listed after the row at column 60, so it spawns later
                // even though it lies further left.
                spawnTable = new byte[][]{byArray, byArray133, byArray134, byArray135, byArray136, byArray137, byArray138};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 25: {
                byte[] byArray = new byte[5];
                byArray[0] = 11;
                byArray[1] = 9;
                byArray[2] = 15;
                byArray[4] = 5;
                byte[] byArray139 = new byte[5];
                byArray139[0] = 11;
                byArray139[1] = 15;
                byArray139[2] = 15;
                byArray139[4] = 5;
                byArray139[3] = 2;
                byte[] byArray140 = new byte[5];
                byArray140[0] = 11;
                byArray140[1] = 27;
                byArray140[2] = 14;
                byArray140[4] = 2;
                byte[] byArray141 = new byte[5];
                byArray141[0] = 11;
                byArray141[1] = 39;
                byArray141[2] = 13;
                byArray141[4] = 5;
                byArray141[3] = 2;
                byte[] byArray142 = new byte[5];
                byArray142[0] = 12;
                byArray142[1] = 44;
                byArray142[2] = 13;
                byArray142[4] = 4;
                byte[] byArray143 = new byte[5];
                byArray143[0] = 11;
                byArray143[1] = 57;
                byArray143[2] = 10;
                byArray143[4] = 6;
                byArray143[3] = 2;
                spawnTable = new byte[][]{byArray, byArray139, byArray140, byArray141, byArray142, byArray143};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 26: {
                byte[] byArray = new byte[5];
                byArray[0] = 24;
                byArray[1] = 10;
                byArray[2] = 14;
                byArray[4] = 15;
                byte[] byArray144 = new byte[5];
                byArray144[0] = 23;
                byArray144[1] = 13;
                byArray144[2] = 15;
                byArray144[4] = 15;
                byte[] byArray145 = new byte[5];
                byArray145[0] = 25;
                byArray145[1] = 15;
                byArray145[2] = 14;
                byArray145[4] = 15;
                byArray145[3] = 2;
                // Three rows with entry 4 of 15. Only the last has entry 3 set.
                spawnTable = new byte[][]{byArray, byArray144, byArray145};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 27: {
                byte[] byArray = new byte[5];
                byArray[0] = 11;
                byArray[1] = 10;
                byArray[2] = 15;
                byArray[4] = 4;
                byte[] byArray146 = new byte[5];
                byArray146[0] = 11;
                byArray146[1] = 18;
                byArray146[2] = 15;
                byArray146[4] = 5;
                byArray146[3] = 2;
                byte[] byArray147 = new byte[5];
                byArray147[0] = 11;
                byArray147[1] = 20;
                byArray147[2] = 15;
                byArray147[4] = 5;
                byte[] byArray148 = new byte[5];
                byArray148[0] = 12;
                byArray148[1] = 38;
                byArray148[2] = 14;
                byArray148[4] = 3;
                byArray148[3] = 2;
                byte[] byArray149 = new byte[5];
                byArray149[0] = 12;
                byArray149[1] = 46;
                byArray149[2] = 16;
                byArray149[4] = 3;
                byte[] byArray150 = new byte[5];
                byArray150[0] = 12;
                byArray150[1] = 53;
                byArray150[2] = 16;
                byArray150[4] = 3;
                byArray150[3] = 2;
                byte[] byArray151 = new byte[5];
                byArray151[0] = 11;
                byArray151[1] = 62;
                byArray151[2] = 14;
                byArray151[4] = 4;
                byte[] byArray152 = new byte[5];
                byArray152[0] = 11;
                byArray152[1] = 69;
                byArray152[2] = 16;
                // Entry 4 of 1 scales to exactly one tile size, the smallest value in these
                // tables.
                byArray152[4] = 1;
                byArray152[3] = 2;
                spawnTable = new byte[][]{byArray, byArray146, byArray147, byArray148, byArray149, byArray150, byArray151, byArray152};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 28: {
                byte[] byArray = new byte[5];
                byArray[0] = 12;
                byArray[1] = 10;
                byArray[2] = 9;
                byArray[4] = 5;
                byte[] byArray153 = new byte[5];
                byArray153[0] = 11;
                byArray153[1] = 26;
                byArray153[2] = 10;
                byArray153[4] = 4;
                byArray153[3] = 2;
                byte[] byArray154 = new byte[5];
                byArray154[0] = 10;
                byArray154[1] = 28;
                byArray154[2] = 8;
                byArray154[4] = 7;
                byte[] byArray155 = new byte[5];
                byArray155[0] = 11;
                byArray155[1] = 36;
                byArray155[2] = 15;
                byArray155[4] = 2;
                byArray155[3] = 2;
                byte[] byArray156 = new byte[5];
                byArray156[0] = 12;
                byArray156[1] = 45;
                byArray156[2] = 13;
                byArray156[4] = 4;
                byte[] byArray157 = new byte[5];
                byArray157[0] = 10;
                byArray157[1] = 62;
                byArray157[2] = 8;
                byArray157[4] = 6;
                byArray157[3] = 2;
                byte[] byArray158 = new byte[5];
                byArray158[0] = 10;
                byArray158[1] = 68;
                byArray158[2] = 8;
                byArray158[4] = 6;
                byte[] byArray159 = new byte[5];
                byArray159[0] = 12;
                byArray159[1] = 66;
                byArray159[2] = 10;
                byArray159[4] = 6;
                // The row at column 66 is listed after the one at column 68, so it spawns last.
                spawnTable = new byte[][]{byArray, byArray153, byArray154, byArray155, byArray156, byArray157, byArray158, byArray159};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 29: {
                byte[] byArray = new byte[5];
                byArray[0] = 10;
                byArray[1] = 12;
                byArray[2] = 10;
                byArray[4] = 3;
                byte[] byArray160 = new byte[5];
                byArray160[0] = 10;
                byArray160[1] = 26;
                byArray160[2] = 8;
                byArray160[4] = 3;
                byArray160[3] = 2;
                byte[] byArray161 = new byte[5];
                byArray161[0] = 11;
                byArray161[1] = 34;
                byArray161[2] = 11;
                byArray161[4] = 2;
                byte[] byArray162 = new byte[5];
                byArray162[0] = 12;
                byArray162[1] = 42;
                byArray162[2] = 10;
                byArray162[4] = 3;
                byArray162[3] = 2;
                byte[] byArray163 = new byte[5];
                byArray163[0] = 10;
                byArray163[1] = 62;
                byArray163[2] = 7;
                byArray163[4] = 5;
                byte[] byArray164 = new byte[5];
                byArray164[0] = 10;
                byArray164[1] = 70;
                byArray164[2] = 7;
                byArray164[4] = 4;
                byArray164[3] = 2;
                spawnTable = new byte[][]{byArray, byArray160, byArray161, byArray162, byArray163, byArray164};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 30: {
                byte[] byArray = new byte[5];
                byArray[0] = 10;
                byArray[1] = 25;
                byArray[2] = 9;
                byArray[4] = 6;
                byte[] byArray165 = new byte[5];
                byArray165[0] = 10;
                byArray165[1] = 32;
                byArray165[2] = 9;
                byArray165[4] = 5;
                byArray165[3] = 2;
                byte[] byArray166 = new byte[5];
                byArray166[0] = 10;
                byArray166[1] = 41;
                byArray166[2] = 8;
                byArray166[4] = 6;
                byte[] byArray167 = new byte[5];
                byArray167[0] = 12;
                byArray167[1] = 51;
                byArray167[2] = 13;
                byArray167[4] = 2;
                byArray167[3] = 2;
                byte[] byArray168 = new byte[5];
                byArray168[0] = 12;
                byArray168[1] = 60;
                byArray168[2] = 10;
                byArray168[4] = 4;
                byte[] byArray169 = new byte[5];
                byArray169[0] = 12;
                byArray169[1] = 63;
                byArray169[2] = 10;
                byArray169[4] = 4;
                byArray169[3] = 2;
                byte[] byArray170 = new byte[5];
                byArray170[0] = 11;
                byArray170[1] = 73;
                byArray170[2] = 14;
                byArray170[4] = 2;
                byArray170[3] = 2;
                spawnTable = new byte[][]{byArray, byArray165, byArray166, byArray167, byArray168, byArray169, byArray170};
                k = 0;
                while (k < spawnTable.length) {
                    GameScreen.spawnActor(spawnTable[k][0], spawnTable[k][1] * TileMap.tileSize, spawnTable[k][2] * TileMap.tileSize, spawnTable[k][3], spawnTable[k][4] * TileMap.tileSize);
                    k = (byte)(k + 1);
                }
                break;
            }
            case 31: {
                byte[] byArray = new byte[5];
                byArray[0] = 25;
                byArray[1] = 12;
                byArray[2] = 14;
                byArray[4] = 15;
                byArray[3] = 2;
                // A one-row table; entry 3 is set after entry 4.
                spawnTable = new byte[][]{byArray};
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
     * Sets the player's start position for stage 0 to 31. x is always two tiles, and only y varies
     * by stage. Both fields are overwritten directly with no clamping. An index outside 0 to 31
     * leaves the player untouched, and player is only dereferenced inside those cases.
     */
    public static void applyStageBounds(Player2 player, int stage) {
        switch (stage) {
            case 0: {
                // With a tile size of 16, stage 0 puts the player at (32, 256).
                player.x = 2 * TileMap.tileSize;
                player.y = 16 * TileMap.tileSize;
                break;
            }
            case 1: {
                player.x = 2 * TileMap.tileSize;
                player.y = 14 * TileMap.tileSize;
                break;
            }
            case 2: {
                // Stages 2 and 3 share the same start row, 13.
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
            case 8: {
                player.x = 2 * TileMap.tileSize;
                player.y = 23 * TileMap.tileSize;
                break;
            }
            case 9: {
                // Stages 9 and 10 share the same start row, 13.
                player.x = 2 * TileMap.tileSize;
                player.y = 13 * TileMap.tileSize;
                break;
            }
            case 10: {
                player.x = 2 * TileMap.tileSize;
                player.y = 13 * TileMap.tileSize;
                break;
            }
            case 11: {
                player.x = 2 * TileMap.tileSize;
                player.y = 11 * TileMap.tileSize;
                break;
            }
            case 12: {
                // Stages 12, 13 and 14 share the same start row, 12.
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
            case 16: {
                // Stages 16, 17 and 18 share the same start row, 17. Stages 21 and 22 use it too.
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
            case 23: {
                // Row 9 is the highest start used here, shared with stage 28.
                player.x = 2 * TileMap.tileSize;
                player.y = 9 * TileMap.tileSize;
                break;
            }
            case 24: {
                player.x = 2 * TileMap.tileSize;
                player.y = 12 * TileMap.tileSize;
                break;
            }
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
            // Returns without writing either field, so the player keeps whatever position it had
            // before the call.
            default: {
                return;
            }
        }
    }
}
