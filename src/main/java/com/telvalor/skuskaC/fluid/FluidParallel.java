/*
 * Runs a loop body over indices 0 to n-1 in parallel by cutting the range into contiguous chunks,
 * one Callable each, on a shared fixed pool sized to the processor count. For blocks in invokeAll
 * until every chunk has finished, so consecutive For calls act as barriers between phases. Each
 * chunk passes its position in the chunk list as coreIndex, which stays below NUM_CORES, so
 * callers can keep one scratch object per coreIndex.
 */
package com.telvalor.skuskaC.fluid;

import com.telvalor.skuskaC.utils.Pair;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FluidParallel {

    // Interface for the operation we want to perform on each iteration.
    public interface Operation {
        public abstract void perform(int index, int coreIndex);
    }

    public static final int NUM_CORES = Runtime.getRuntime().availableProcessors();
    public static final ExecutorService forPool = Executors.newFixedThreadPool(NUM_CORES);

    public static <T> void For(int n, Operation operation) {
        try {
            forPool.invokeAll(createCallables(n, operation));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static <T> Collection<Callable<Void>> createCallables(int n, Operation operation) {
        List<Callable<Void>> callables = new LinkedList<Callable<Void>>();
        int m = n / NUM_CORES;
        // The first (n % NUM_CORES) ranges get one extra index each
        int remainder = n % NUM_CORES;
        int firstIndex = 0;
        List<Pair<Integer, Integer>> ranges = new LinkedList<Pair<Integer,Integer>>();

        // Example: n = 10 on 4 cores gives m = 2, remainder = 2 and ranges [0,3), [3,6), [6,8),
        // [8,10); with n below NUM_CORES, m is 0 and every range holds one index, and n = 0 yields
        // no tasks.
        while (n != firstIndex) {
            int indexLimit = firstIndex + m + (remainder > 0 ?  1 : 0);
            remainder--;

            ranges.add(new Pair<Integer,Integer>(firstIndex, indexLimit));
            firstIndex = indexLimit;
        }

        // Now to create those callables
        int core = 0;
        for (final Pair<Integer, Integer> range : ranges) {
            final int currentCore = core;  // Needed to make effectively final for the code block below
            callables.add(
                    new Callable<Void>() {
                        public Void call() {
                            for (int i = range.getFirst(); i < range.getSecond(); ++i) {
                                operation.perform(i, currentCore);
                            }

                            return null;
                        }
                    }
            );
            core++;
        }

        return callables;
    }
}
