/*
 * Tests a bounded queue of float triplets: under capacity the head stays fixed while tail and size
 * follow each add; past capacity the oldest triplets drop and size stays at capacity.
 */
package com.ralvalor.game.trafficrush.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimpleFloatArrayQueueTest {

	@Test
	public void testprintValue(){
		SimpleFloatArrayQueue s = new SimpleFloatArrayQueue(); 
		// 16 adds stay below the capacity of 30: the first triplet stays at the head.
		for (int i = 0; i < 16; i++){
			s.add(i,i,i);
			assertArrayEquals(new float[] {0, 0, 0}, s.getFirst(), 0f);
			assertArrayEquals(new float[] {i, i, i}, s.getLast(), 0f);
			assertEquals(i + 1, s.getSize());
		}
	}

	@Test
	public void addPastCapacityDropsTheOldestTriplet() {
		SimpleFloatArrayQueue s = new SimpleFloatArrayQueue();
		// Five extra adds evict triplets 0 to 4, leaving 5 at the head and DEFAULT_CAPACITY + 4 at
		// the tail.
		for (int i = 0; i < SimpleFloatArrayQueue.DEFAULT_CAPACITY + 5; i++) {
			s.add(i, i + 0.5f, i + 0.25f);
		}
		assertEquals(SimpleFloatArrayQueue.DEFAULT_CAPACITY, s.getSize());
		assertArrayEquals(new float[] {5, 5.5f, 5.25f}, s.getFirst(), 0f);
		assertArrayEquals(new float[] {34, 34.5f, 34.25f}, s.getLast(), 0f);
		float[][] data = s.getData();
		// getData must list survivors in arrival order, index 0 holding the oldest.
		for (int i = 0; i < SimpleFloatArrayQueue.DEFAULT_CAPACITY; i++) {
			assertEquals(5 + i, data[i][0], 0f);
		}
	}

}
