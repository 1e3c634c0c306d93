/*
 * A fixed buffer of 30 rows of three floats that keeps the 30 most recent triplets added.
 * _pointers lists the _data rows from oldest to newest, so index 0 is the oldest. When the buffer
 * is full, each add clears the oldest row, rotates the view and reuses that row for the new
 * triplet.
 */
package com.ralvalor.game.trafficrush.util;

public class SimpleFloatArrayQueue {
    
	public static final int DEFAULT_CAPACITY = 30;
	
	public static final int DEFAULT_PARAMETER_SIZE = 3;
	
	private float[][] _data;
	
	private float[][] _pointers;
	
	private int _size;
	
	private int _firstPos;
	
	public SimpleFloatArrayQueue() {
		_data = new float[DEFAULT_CAPACITY][DEFAULT_PARAMETER_SIZE];
		_pointers = new float[DEFAULT_CAPACITY][];
		_size = 0;
		_firstPos = 0;
		resetQueue();
	}
	
	public void resetQueue(){
		_size = 0;
		_firstPos = 0;
		for (int i = 0; i < DEFAULT_CAPACITY; i++){
			_pointers[i] = _data[i];
		}
		for (int j = 0; j < DEFAULT_CAPACITY; j++){
			for (int k = 0; k < DEFAULT_PARAMETER_SIZE; k++){
				_data[j][k] = 0;
			}
		}
	}
	
	/**
	 * Returns the internal view itself; rows at or beyond getSize() are zero, and later adds reuse
	 * the rows.
	 */
	public float[][] getData() {
		return _pointers;
	}
	
	public float[] getFirst() {
		return _size > 0 ? _pointers[0] : null;
	}
	
	public float[] getLast() {
		return _size > 0 ? _pointers[_size - 1] : null;
	}
	
	public int getSize(){
		return _size;
	}
	
	/**
	 * add a triplet floats,
	 * after it is full, the old triplet floats will be removed
	 * 
	 * @param a first value
	 * @param b second value
	 * @param c third value
	 */
	public void add(float a, float b, float c){
		if (_size < DEFAULT_CAPACITY){
			_data[_size][0] = a;
			_data[_size][1] = b;
			_data[_size][2] = c;
			_size++;
		}else{
			// Example when full with _firstPos 0: row 0 is cleared and _firstPos becomes 1. The
			// view becomes rows 1 to 29 followed by row 0, and the new triplet lands in row 0 as
			// the last entry.
			removeFirst();
			_size++;
			float[] last = getLast();
			last[0] = a;
			last[1] = b;
			last[2] = c;
		}		
	}
	
	private void removeFirst(){
		// clean first position
		for (int k = 0; k < DEFAULT_PARAMETER_SIZE; k++){
			_data[_firstPos][k] = 0;
		}
		
		_firstPos++;
		
		if (_firstPos > DEFAULT_CAPACITY - 1) {
			_firstPos = 0;
		}
		
		// update pointers
		for (int i = 0; i < DEFAULT_CAPACITY; i++) {
			if (_firstPos + i < DEFAULT_CAPACITY) {
				_pointers[i] = _data[_firstPos + i];
			} else {
				_pointers[i] = _data[(_firstPos + i) % DEFAULT_CAPACITY];
			}
		}
		
		// decrease size count
		_size--;
	}
}
