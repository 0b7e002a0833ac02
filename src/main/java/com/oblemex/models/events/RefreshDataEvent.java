package com.oblemex.models.events;

/**
 * Posted when the app data was downloaded again: open screens rebuild from the store.
 */
public class RefreshDataEvent {
}
