package com.ralvalor.game.trafficrush.util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SimpleFloatArrayQueueTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testSimpleFloatArrayQueue() {
		new SimpleFloatArrayQueue();
	}
	
	@Test
	public void testprintValue(){
		SimpleFloatArrayQueue s = new SimpleFloatArrayQueue(); 
		// 16 adds stay below the capacity of 30, so the eviction path never runs. The test only
		// prints and asserts nothing.
		for (int i = 0; i < 16; i++){
			s.add(i,i,i);
			float[] first = s.getFirst();
			float[] last = s.getLast();
			s.getData();
			System.out.printf("First:%f,%f,%f\n", first[0], first[1], first[2]);
			System.out.printf("Last:%f,%f,%f\n", last[0], last[1], last[2]);
		}
	}

}
