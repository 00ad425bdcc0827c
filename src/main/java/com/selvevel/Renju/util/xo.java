/*
 * Chooses the bot's next stone on a five-in-a-row board stored as arr[x][y], where -1 is empty and
 * 0 or 1 is a player's stone. bot_make_step stores the board and gathers every stone. It then
 * collects the empty cells within three steps of those stones and sorts each cell by how many
 * stones of either player lie in the five-cell windows through it. The move comes from a fixed
 * priority: complete its own five, block the opponent's, then take forks and single threats of
 * falling size, with calc_mark scores breaking ties. The board, its size and the stone list are
 * fields that each call overwrites, so the helpers rely on bot_make_step having set them first.
 */
package com.selvevel.Renju.util;

public class xo{
    /**
     * Board indexed [x][y]: -1 is empty and 0 or 1 is a player's stone; -2 appears only while
     * make_active_points runs.
     */
    int[][] arr;
    /**
     * Player the bot moves for; it is also the first index into two-element per-player arrays, so
     * it must be 0 or 1.
     */
    int user;
    /**
     * Board extent in x (arr.length); rows is the extent in y.
     */
    int colls;
    int rows;
    /**
     * Every non-empty cell of the board, rebuilt by make_points on each bot_make_step.
     */
    xo_point ls = new xo_point();

    private boolean is_valid(int x, int y){
        return (x >= 0) && (x < colls) && (y >= 0) && (y < rows);
    }

    /**
     * Only -1 counts as empty, so cells marked -2 and off-board cells both return false.
     */
    private boolean is_empty(int x, int y){

        if(is_valid(x,y))
            return arr[x][y] == -1;
        else
            return false;
    }

    // the 8 neighbours of (x, y)
    private int[][] make_next_points(int x, int y){
        // Row 0 holds x and row 1 holds y, with the neighbours in ring order starting at (x-1, y).
        int[][] point = new int[2][8];

        point[0][0] = x-1;//_|
        point[1][0] = y;//_|

        point[0][1] = x-1;//\|
        point[1][1] = y-1;//\|

        point[0][2] = x;//+|
        point[1][2] = y-1;//+|

        point[0][3] = x+1;//|/
        point[1][3] = y-1;//|/

        point[0][4] = x+1;//|'
        point[1][4] = y;//|'

        point[0][5] = x+1;//|_
        point[1][5] = y+1;//|_

        point[0][6] = x;//_+_
        point[1][6] = y+1;//_+_

        point[0][7] = x-1;//_|'
        point[1][7] = y+1;//_|'

        return point;
    }

    // five cells of a line through (x, y) in direction dir, starting at offset pos
    private int[][] make_sequence_points(int x, int y, int dir, int pos){
        int cnt = 5;
        int[][] points = new int[2][cnt];

        // pos 0 starts four cells before (x, y), so pos 0..4 gives the five windows that contain
        // (x, y), with (x, y) at index 4 - pos; for example, dir 0 with pos 1 yields x-3..x+1 on
        // row y.
        int start_x = x - 4;
        int start_y = y - 4;

        int offset = pos;

        for(int i = 0;i < cnt;i++, offset++){
            // dir 0 is horizontal, 1 is vertical, 2 is the diagonal where x and y grow together,
            // and 3 is the one where x falls as y grows (pos 0 runs from (x+4, y-4) to (x, y)).
            switch (dir % 4){
                case 0: {
                    points[0][i] = start_x + offset;
                    points[1][i] = y;
                }break;
                case 1: {
                    points[0][i] = x;
                    points[1][i] = start_y + offset;
                } break;
                case 2: {
                    points[0][i] = start_x + offset;
                    points[1][i] = start_y + offset;
                } break;
                case 3: {
                    points[0][i] = x + (cnt-1) - offset;
                    points[1][i] = start_y + offset;
                }break;
            }
        }

        return points;
    }

    /**
     * For each player, direction and window offset, counts that player's stones in the five-cell
     * window through (x, y), as marks[player][dir][offs]. A window that leaves the board or holds
     * any stone of the other player gets a negative value. Empty and -2 cells add nothing.
     */
    private int[][][] calc_base_marks(int x, int y){
        final int cnt = 5;
        int[][] seq;
        int[][][] marks = new int[2][][];

        for (int i = 0; i < marks.length; i++) {
            marks[i] = new int[4][];

            for (int j = 0; j < marks[i].length; j++)
                marks[i][j] = new int[cnt];
        }

        for (int offs = 0; offs < cnt;offs++){
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 4; j++) {
                    marks[i][j][offs] = 0;
                }
            }

            for(int dir = 0;dir < 4;dir++){
                seq = make_sequence_points(x, y, dir, offs);

                for(int i = 0;i < cnt;i++){
                    // Off-board window: both counts become -100 and the scan stops, so later
                    // filters on counts of 1 or more never accept it.
                    if(!is_valid(seq[0][i], seq[1][i])){
                        marks[0][dir][offs] = -100;
                        marks[1][dir][offs] = -100;
                        break;
                    }
                    // A stone adds to its owner's count and sets the other player's count to -100;
                    // at most four increments can follow, so that value stays negative.
                    switch (arr[seq[0][i]][seq[1][i]]){
                        case 0: {
                            marks[0][dir][offs]++;
                            marks[1][dir][offs] = -100;
                        }break;
                        case 1: {
                            marks[1][dir][offs]++;
                            marks[0][dir][offs] = -100;
                        }break;
                    }
                }
            }
        }

        return marks;
    }


    /**
     * Scores (x, y) per player as the sum of 3^count over every window whose count is from 1 to
     * flag - 1, with flag clamped to 1..5. Example: with flag 3 only windows with 1 or 2 stones
     * count, so two 2-stone windows and one 1-stone window give 9 + 9 + 3 = 21.
     */
    private int[] calc_mark(int x, int y, int flag){
        int[][] marks = new int[2][4];
        int[] seq = new int[2];

        int[][][] base_marks = calc_base_marks(x,y);

        if(flag < 1)
            flag = 1;
        if(flag > 5)
            flag = 5;

        for(int dir = 0;dir < 4;dir++){
            marks[0][dir] = 0;
            marks[1][dir] = 0;
            for(int offs = 0;offs < 5;offs++){
                for(int d = 0;d < 2;d++){
                    if(base_marks[d][dir][offs] >= 1 && base_marks[d][dir][offs] < flag){
                        // Math.pow yields a double; the compound += narrows it back to int.
                        marks[d][dir] += Math.pow(3,base_marks[d][dir][offs]);
                    }
                }
            }
        }

        // Sums the four directions into one score per player.
        for(int d = 0;d < 2;d++){
            seq[d] = 0;
            for (int dir = 0; dir < 4;dir++){
                seq[d] += marks[d][dir];
            }
        }

        return seq;
    }

    /**
     * Returns the index of the candidate with the highest combined score of both players, using
     * depth as calc_mark's flag. Scores are never negative and the test is >=, so the result is -1
     * only for an empty list, and the last of several equal best candidates wins.
     */
    private int select_point(xo_point arr, int user, int depth){

        int cnt = arr.x != null ? arr.x.length : 0;
        float max_mark = 0;
        int idx = -1, mark = 0;

        for(int i = 0;i < cnt;i++){
            int m[] = calc_mark(arr.x[i],arr.y[i], depth);
            mark = m[0] + m[1];

            if(mark >= max_mark){
                idx = i;
                max_mark = mark;
            }
        }

        return idx;
    }

    /**
     * Collects each empty cell within dpt steps (any of the eight directions) of the stones in ls
     * exactly once, with v set to 0.
     */
    private xo_point make_active_points(int dpt){
        xo_point curs = new xo_point();
        xo_point sub_curs = ls;
        int cnt, tmp;
        int idx = 0;

        // Pass 0 expands the stones. Afterwards sub_curs and curs are the same object and idx is
        // not reset, so each later pass expands only the cells appended by the pass before, since
        // cnt is fixed at the pass's start.
        for(int i = 0;i < dpt;i++){
            cnt = sub_curs.x != null ? sub_curs.x.length : 0;
            for(;idx < cnt;idx++){
                int[][] an = make_next_points(sub_curs.x[idx],sub_curs.y[idx]);

                for(int j = 0;j < 8;j++) {
                    tmp = an[1][j];

                    if (is_empty(an[0][j], tmp)) {
                        // temporarily mark as taken so it is not added twice
                        arr[an[0][j]][tmp] = -2;

                        curs.x = Utilities.AddToVector(curs.x, an[0][j]);
                        curs.y = Utilities.AddToVector(curs.y, tmp);
                        curs.v = Utilities.AddToVector(curs.v, 0);
                    }
                }
            }

            if(i == 0)
            {
                sub_curs = curs;
                idx = 0;
            }

        }

        // Restores every collected cell to empty; all were -1 when marked, so the board returns to
        // its prior state.
        cnt =  curs.x != null ? curs.x.length : 0;
        for(int i = 0;i < cnt;i++){
            arr[ curs.x[i] ][ curs.y[i] ] = -1;
        }

        return curs;
    }

    /**
     * Buckets candidate cells by player and by the stone count t (1..4) of each qualifying window.
     * A point lands in active_points[player][t-1] once per window, with v = t, so repeated entries
     * show how many windows share that count. Example: a cell in two horizontal windows that each
     * hold three own stones is added twice to [user][2]. Returns null for no candidates.
     */
    private xo_point[][] order_and_sort(xo_point arr){

        if(arr.x == null || arr.x.length == 0)
            return null;

        int[][][] marks;
        int t;
        xo_point[][] active_points = new xo_point[2][4];

        for(int i = 0;i < 2;i++){
            active_points[i] = new xo_point[4];

                for(int k = 0;k < 4;k++){
                    active_points[i][k] = new xo_point();
                }
        }//инициализация

        int cnt = arr.x != null ? arr.x.length : 0;
        for(int i = 0;i < cnt;i++) {//цикл по точкам
            marks = calc_base_marks(arr.x[i], arr.y[i]);//рассчет паттернов

            for (int k = 0; k < 2; k++)//по игрокам
                for (int j = 0; j < 4; j++)//по направлениям
                    for (int d = 0; d < 5; d++) {//по паттернам
                        t = marks[k][j][d];
                        // Candidate cells are empty, so a window through them holds at most 4
                        // stones; zero and negative (blocked) counts are skipped.
                        if (t > 0 && t < 5) {
                            active_points[k][t - 1].x = Utilities.AddToVector( active_points[k][t - 1].x, arr.x[i]);
                            active_points[k][t - 1].y = Utilities.AddToVector( active_points[k][t - 1].y, arr.y[i]);
                            active_points[k][t - 1].v = Utilities.AddToVector( active_points[k][t - 1].v, t);
                        }
                    }
        }

        return active_points;
    }

    /**
     * Merges equal (x, y, v) entries and counts the copies in c. With inv false it keeps points
     * that appear more than once, meaning cells in several windows with the same count; with inv
     * true it keeps those that appear once. An empty input yields an empty xo_point.
     */
    private xo_point search_point(xo_point arr, Boolean inv){
        int cnt1 = arr.x != null ? arr.x.length : 0;

        if(cnt1 == 0)
            return new xo_point();

        xo_point a = new xo_point();
        int[] c = null;
        int max, tmp1;

        for(int i = 0;i < cnt1;i++){
            xo_point b = new xo_point();

            b.x = Utilities.AddToVector( b.x, arr.x[i]);
            b.y = Utilities.AddToVector( b.y, arr.y[i]);
            b.v = Utilities.AddToVector( b.v, arr.v[i]);

            // LastIndex matches b's single entry against those already merged; c runs parallel to
            // a's entries.
            if ( (tmp1 = LastIndex(a, b)) >= 0) {
                c[tmp1]++;
            } else {
                a.x = Utilities.AddToVector( a.x, arr.x[i]);
                a.y = Utilities.AddToVector( a.y, arr.y[i]);
                a.v = Utilities.AddToVector( a.v, arr.v[i]);
                c = Utilities.AddToVector( c, 1);
            }
        }

        max = c[0];
        for(int i = 0;i < c.length;i++){
            if(c[i] > max){
                max = c[i];
            }
        }

        // Every entry is unique, so for inv the merged list is already the answer.
        if(max == 1 && inv)
            return a;

        if(inv){
            tmp1 = a.x != null ? a.x.length : 0;
            for(int i = 0;i < tmp1;i++){
                if(c[i] != 1){
                    c = Utilities.RemoveFromVector( c, i);
                    a.x = Utilities.RemoveFromVector( a.x, i);
                    a.y = Utilities.RemoveFromVector( a.y, i);
                    a.v = Utilities.RemoveFromVector( a.v, i);
                    tmp1--;
                    // After a removal, i and tmp1 step back one so the loop follows the shortened
                    // arrays.
                    i--;
                }
            }
        }else{
            tmp1 = a.x != null ? a.x.length : 0;
            for(int i = 0;i < tmp1;i++){
                if(c[i] == 1){
                    c = Utilities.RemoveFromVector( c, i);
                    a.x = Utilities.RemoveFromVector( a.x, i);
                    a.y = Utilities.RemoveFromVector( a.y, i);
                    a.v = Utilities.RemoveFromVector( a.v, i);
                    tmp1--;
                    i--;
                }
            }
        }

        return a;
    }

    /**
     * Returns the highest index in arr whose x, y and v all equal p's first entry, or -1 if there
     * is none or either x array is null.
     */
    public int LastIndex(xo_point arr, xo_point p) {
        if (arr.x == null)
            return -1;

        if(p.x == null)
            return -1;

        // search from the end for the first point of p
        for (int i = arr.x.length - 1; i >= 0; i--)
        {
            if((arr.x[i] == p.x[0]) && (arr.y[i] == p.y[0]) && (arr.v[i] == p.v[0]))
                return i;
        }

        return -1;
    }

    /**
     * Lists every cell whose value is not -1, scanning x then y, with the cell's value as v.
     */
    private xo_point make_points(){
        xo_point arr = new xo_point();


        for (int x = 0; x < this.colls; x++) {
            for (int y = 0; y < this.rows; y++) {
                if(this.arr[x][y] != -1){
                    arr.x = Utilities.AddToVector( arr.x, x);
                    arr.y = Utilities.AddToVector( arr.y, y);
                    arr.v = Utilities.AddToVector( arr.v, this.arr[x][y]);
                }
            }
        }

        return arr;
    }


    /**
     * Returns a one-point xo_point holding the chosen move with v 0, or (-1, -1) when no rule
     * applies. arr is kept by reference and is written temporarily during the candidate search.
     */
    public xo_point bot_make_step(int user, int[][] arr){

        this.arr = arr;
        this.user = user;

        colls = arr.length;
        // rows comes from the first column, so arr needs at least one column, and every column
        // must be that long for is_valid to guard indexing.
        rows = arr[0].length;

        ls = make_points();

        // Candidates are empty cells up to three steps from any stone.
        xo_point[][] active_points = order_and_sort(make_active_points(3));

        int i = this.user;
        // Opponent index: 0 becomes 1 and 1 becomes 0.
        int k = ((i+1) % 2);

        // No empty cell near a stone: an empty board opens in the centre, a full board gets the
        // no-move signal (-1, -1).
        if(active_points == null)
        {
            xo_point res = new xo_point();
            res.x = Utilities.AddToVector(res.x, ls.x == null ? colls/2 : -1);
            res.y = Utilities.AddToVector(res.y, ls.x == null ? rows/2 : -1);
            res.v = Utilities.AddToVector(res.v, 0);
            return res;
        }

        // An own window with four stones through an empty cell: playing there makes five.
        if(active_points[i][3].x != null && active_points[i][3].x.length > 0)//win
        {
            xo_point found = active_points[i][3];
            xo_point res = new xo_point();
            res.x = Utilities.AddToVector(res.x, found.x[0]);
            res.y = Utilities.AddToVector(res.y, found.y[0]);
            res.v = Utilities.AddToVector(res.v, 0);

            return res;//win
        }
        // Otherwise block an opponent window that already holds four.
        if(active_points[k][3].x != null && active_points[k][3].x.length > 0)//lose
        {
            xo_point found = active_points[k][3];
            xo_point res = new xo_point();
            res.x = Utilities.AddToVector(res.x, found.x[0]);
            res.y = Utilities.AddToVector(res.y, found.y[0]);
            res.v = Utilities.AddToVector(res.v, 0);

            return res;//lose
        }
        xo_point candidates;
        int idx;

        // Own forks come first: cells shared by several three-stone windows, scored with flag 5 so
        // windows of 1 to 4 stones count.
        candidates = search_point(active_points[i][2], false);//проверка
        if(candidates.x != null && candidates.x.length > 0){//на победу и поражение по паттерну 2
            idx = select_point(candidates, i, 5);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }
        // Then block the opponent's three-stone forks.
        candidates = search_point(active_points[k][2], false);
        if(candidates.x != null && candidates.x.length > 0){
            idx = select_point(candidates, k, 5);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }

        // Then extend a single own three-stone window to four.
        candidates = search_point(active_points[i][2], true);//проверка
        if(candidates.x != null && candidates.x.length > 0){//на победу по паттерну 2
            idx = select_point(candidates, i, 5);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }

        // Own forks of two-stone windows; flag 3 limits scoring to windows of 1 or 2 stones.
        candidates = search_point(active_points[i][1], false);//проверка
        if(candidates.x != null && candidates.x.length > 0){//на попытку победы по паттерну 1
            idx = select_point(candidates, i, 3);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }
        // Opponent two-stone forks, scored the same way.
        candidates = search_point(active_points[k][1], false);
        if(candidates.x != null && candidates.x.length > 0){
            idx = select_point(candidates, k, 3);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }

        // A single opponent three-stone window is blocked only after both sides' two-stone forks
        // have been checked.
        candidates = search_point(active_points[k][2], true);//проверка
        if(candidates.x != null && candidates.x.length > 0){//на поражение по паттерну 2
            idx = select_point(candidates, k, 5);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }

        // The remaining order is own single two-stone windows, own one-stone windows, then the
        // opponent's two-stone and one-stone windows.
        candidates = search_point(active_points[i][1], true);//проверка
        if(candidates.x != null && candidates.x.length > 0){//по паттерну 1 на своей стороне
            idx = select_point(candidates, i, 5);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }

        // One-stone lists go to select_point unmerged, so duplicates only change which
        // equal-scoring copy is picked.
        candidates = active_points[i][0];
        if(candidates.x != null && candidates.x.length > 0){//по паттерну 0 на своей стороне
            idx = select_point(candidates, i, 5);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }

        candidates = search_point(active_points[k][1], true);
        if(candidates.x != null && candidates.x.length > 0){//по паттерну 1 на чужой стороне
            idx = select_point(candidates, k, 5);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }

        candidates = active_points[k][0];
        if(candidates.x != null && candidates.x.length > 0){//по паттерну 0 на чужой стороне
            idx = select_point(candidates, k, 5);
            if(idx >= 0){
                xo_point res = new xo_point();
                res.x = Utilities.AddToVector(res.x, candidates.x[idx]);
                res.y = Utilities.AddToVector(res.y, candidates.y[idx]);
                res.v = Utilities.AddToVector(res.v, 0);

                return res;
            }
        }

        // Every list was empty, for example when every window near the empty cells is cut by the
        // board edge or holds both players' stones.
        xo_point res = new xo_point();
        res.x = Utilities.AddToVector(res.x, -1);
        res.y = Utilities.AddToVector(res.y, -1);
        res.v = Utilities.AddToVector(res.v, 0);

        return res;
    }
}
