package brinedor;

/**
 * Contains all reference information to tank objects
 * on the grid.
 */
public class GameField{
    
    //MEMBERS
    private static final int X_GRID_COUNT = 20;
    public static final int Y_GRID_COUNT = 15;
   
    private Object[][] tankReferences;

    //PUBLIC METHODS

            public GameField() {
                // Cells are indexed [x][y], 20 by 15. Coordinates outside that range throw
                // ArrayIndexOutOfBoundsException.
                tankReferences = new Object[X_GRID_COUNT][Y_GRID_COUNT];
            }

             /*
             * Sets the reference to a tank object at a given grid.
             * @param yCoord The ycoord of the tank to refer
             * to.
             * @param xCoord The xcoord of the tank to refer
             * to.
             * @param tank The new tank object to refer to.
             */
            public synchronized void setTank(Object tank, int xCoord, int yCoord) {
                // This replaces any reference already in the cell. Passing null empties a single
                // cell.
                tankReferences[xCoord][yCoord] = tank;
            }

            /*
             * Retrieves a reference to a tank object at a
             * given grid.
             * @param yCoord The ycoord of the tank to return.
             * @param xCoord The xcoord of the tank to return.
             */
            public synchronized Object getTank(int xCoord, int yCoord) {
                // An empty cell returns null.
                return tankReferences[xCoord][yCoord];
            }

            /*
             * Sets all references to tank objects to null.
             */
            public synchronized void clearGameField() {
                // The lock is held for the whole sweep, so setTank or getTank on another thread
                // waits until every cell is cleared. The array itself is reused.
                for (int i = 0; i < tankReferences.length; i++) {
                    for (int j = 0; j < tankReferences[i].length; j++) {
                        tankReferences[i][j] = null;
                    }
                }
            }
 }
