package com.oblemex.fantasygame;

import java.io.Serializable;

/**
 * One prediction the user placed, carried by the rows of the predictions list. Serializable
 * because those rows are.
 */
public class UserBet implements Serializable {
}
