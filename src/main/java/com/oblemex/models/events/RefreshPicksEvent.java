package com.oblemex.models.events;

/**
 * Posted after a prediction was placed: screens showing odds mark the matches already bet on.
 */
public class RefreshPicksEvent {
}
