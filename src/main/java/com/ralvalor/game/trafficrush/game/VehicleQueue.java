/*
 * Keeps a fixed pool of sprites in which the first _size entries are the active vehicles, front
 * first, and the rest are idle ones waiting to be reused. add activates the next idle sprite,
 * setting its category, start position and link to the vehicle ahead. It does so only when the
 * last active vehicle has moved far enough from the start. When every slot is active, add first
 * calls removeFirst, which moves the front sprite to the end only if that sprite is no longer
 * visible. Every method locks on the queue object.
 */
package com.ralvalor.game.trafficrush.game;

import com.ralvalor.game.trafficrush.constant.ProjectGlobals;
import com.ralvalor.game.trafficrush.sprite.Sprite;

import java.util.ArrayList;

public class VehicleQueue {	
	private int _size;
	private ArrayList<Sprite> _vehicleQueue;

	public VehicleQueue() {
		_size = 0;
		_vehicleQueue = new ArrayList<Sprite>();
	}
    /**
     * called when init
     *
     */
	public synchronized void initQueue(ArrayList<Sprite> vehicleList) {
		_vehicleQueue.addAll(vehicleList);
		// The pool is filled but starts with no active vehicles.
		_size = 0;
	}

	public synchronized ArrayList<Sprite> getQueue() {
		return _vehicleQueue;
	}

	public synchronized int getSize() {
		return _size;
	}

	public synchronized Sprite getFirst() {
		return _size > 0 ? _vehicleQueue.get(0) : null;
	}

	public synchronized Sprite getLast() {
		return _size > 0 ? _vehicleQueue.get(_size - 1) : null;
	}

	public synchronized void removeFirst() {

		Sprite tmp;
		tmp = _vehicleQueue.get(0);
		if (_size > 0 && !tmp.isVisible()) {
			// Shifts every entry left by one, relinks each to its new predecessor and parks the
			// old front at the end. For example, [A,B,C,D,E] with size 5 becomes [B,C,D,E,A] with
			// size 4, and B's previous becomes null.
			int last = _vehicleQueue.size() - 1;
            for(int i = 0; i < last; i++) {
                _vehicleQueue.set(i, _vehicleQueue.get(i + 1));
                if(i == 0) {
                    _vehicleQueue.get(i).setPrevious(null);
                }else {
                    _vehicleQueue.get(i).setPrevious(_vehicleQueue.get(i - 1));
                }

            }
			_vehicleQueue.set(last, tmp);			
			// decrease size
			--_size;
		}
	}

	public synchronized boolean add(ProjectGlobals.VehicleCategory vehicleCate) {
		return add(vehicleCate, false);
	}
	public synchronized boolean add(ProjectGlobals.VehicleCategory vehicleCate, boolean isIncreaseSpeed) {
		Sprite sprite = getLast();
		// only add the sprite when sprite is far enough from its starting point
		if(sprite == null || sprite.isFarToStart()) {
			// if the vehicle queue is full, remove the first sprite
			if(_size >= _vehicleQueue.size()) {
				// If the front vehicle is still visible, the pool stays full, the next block is
				// skipped, and the method still returns true.
				removeFirst();
			}
			if(_size < _vehicleQueue.size()) {
				++_size;
				Sprite s  = _vehicleQueue.get(_size - 1);
				s.setVehicleCategory(vehicleCate);
				s.setVisible(true);
				// dont forget to reset the starting position
				s.setInitPos();
				if(isIncreaseSpeed) {
					s.increaseInitVelocity();
				}
				if(_size == 1) {
					s.setPrevious(null);
				}else {
					// Links the new vehicle to the one directly ahead of it in the lane.
					s.setPrevious(_vehicleQueue.get(_size - 2));
				}
			}
			return true;
		}
		return false;
	}

	public synchronized Sprite getItem(int location) {
		Sprite result = null;
		// Indices outside the active range, including idle slots, yield null.
		if (location < _size && location >= 0) {
			result = _vehicleQueue.get(location);
		}
		return result;
	}

}
