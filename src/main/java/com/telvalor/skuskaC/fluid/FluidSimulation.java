/*
 * Simulates a 2D liquid from a fixed pool of 200 particles and draws it through a framebuffer and
 * a red or blue water shader. Each update runs three parallel passes over the active particles
 * through FluidParallel.For: prepare (neighbor search in a sparse 0.6-unit grid, scaled copies of
 * position and velocity, cleared sums), pressure (density and near-density from neighbors closer
 * than 50 scaled units) and force (pairwise pushes plus viscosity summed into _delta); it then
 * moves and culls particles serially. Scratch vectors live in one HelperParallel per coreIndex so
 * parallel chunks do not share temporaries, while _grid, _activeParticles and _numActiveParticles
 * change only in the serial steps and in createParticle.
 */
package com.telvalor.skuskaC.fluid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.telvalor.skuskaC.GdxTapDrag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FluidSimulation {
    /**
     * Scratch space for one parallel chunk, picked by the coreIndex that FluidParallel passes, so
     * concurrent tasks never share these temporary vectors.
     */
    private class HelperParallel
    {
        public Particle particle;
        public Vector2 relativePosition = Vector2.Zero.cpy();
        public Vector2 relativeVelocity = Vector2.Zero.cpy();
        public Vector2 d = Vector2.Zero.cpy();
        public Vector2 factorTimesRelativeVelocity = Vector2.Zero.cpy();
        public Vector2 change = Vector2.Zero.cpy();
        /**
         * Per-chunk sums of pushes indexed by particle index, sized to the 200-particle pool;
         * update zeroes it before each calculateForce call and then adds it into _delta.
         */
        public Vector2[] accumulatedDelta = new Vector2[200];
        public HelperParallel()
        {
            for (int i = 0; i < 200; ++i) {
                accumulatedDelta[i] = Vector2.Zero.cpy();
            }
        }
    }

    /**
     * Holds the jitter vector and the inactive-particle list used by createParticle, plus one
     * HelperParallel for each of the NUM_CORES possible coreIndex values.
     */
    private class Helper
    {
        public Vector2 jitter = Vector2.Zero.cpy();
        public HelperParallel[] helperParallels = new HelperParallel[FluidParallel.NUM_CORES];
        public List<Particle> inactiveParticles = new ArrayList<Particle>();

        public Helper()
        {
            for (int i = 0; i < helperParallels.length; ++i) {
                helperParallels[i] = new HelperParallel();
            }
        }
    }

    public int _numActiveParticles = 0;
    /**
     * Pixels per simulation unit: 35 on a 1024-pixel-wide screen, so a 2048-pixel width gives 70;
     * positions are multiplied by it when drawing and culling.
     */
    public float _scale = 35.0f / (1024.0f/Gdx.graphics.getWidth());
    public Vector2 _mouse = new Vector2(0,0);
    public final GdxTapDrag game_;
    public String test = "";
    public String test2 = "";
    public Vector2 _gravity = new Vector2(0,-0.0032666666667f);
    /**
     * Indices into _liquid of live particles; the update passes use list position as the loop
     * index, and _numActiveParticles is kept equal to its size.
     */
    public List<Integer> _activeParticles;
    public Particle[] _liquid;
    /**
     * Per-particle correction in simulation units, cleared in prepareSimulation, summed from every
     * chunk's accumulatedDelta, then added to both velocity and position in moveParticle.
     */
    public Vector2[] _delta;
    /**
     * Positions and velocities times 55.555557, the units in which the interaction radius is 50
     * and the pressure terms are computed.
     */
    public Vector2[] _scaledPositions;
    public Vector2[] _scaledVelocities;
    /**
     * Sparse uniform grid: cell column ci, then row cj, then indices of particles in that cell;
     * lookups test containsKey first because absent rows and columns are simply not stored.
     */
    public Map<Integer, Map<Integer, List<Integer>>> _grid;
    public Sprite _pixel;
    public FrameBuffer fb_;
    public Random _random;
    public int counter_ = 0;
    public boolean red_simulation_ = false;
    public Helper h_;

    /**
     * Sprite side in pixels, 32 at width 1024, rounded by adding 0.5 before truncation; at width
     * 800 the size is 25 and the half size is 13 (12.5 + 0.5).
     */
    public int SIZE_OF_PARTICLE = (int) (32.0f / (1024.0f/Gdx.graphics.getWidth()) + 0.5f);
    public int SIZE_OF_PARTICLE_HALF = (int) (16.0f / (1024.0f/Gdx.graphics.getWidth()) + 0.5f);;

    /**
     * Allocates every particle and per-particle vector up front so the update passes reuse them,
     * loads the particle texture and takes a screen-sized framebuffer from the game.
     */
    public FluidSimulation(boolean red_simulation, GdxTapDrag game)
    {
        this.red_simulation_ = red_simulation;
        game_ = game;
        _activeParticles = new ArrayList<Integer>(200);
        _liquid = new Particle[200];
        for (int i = 0; i < 200; i++)
        {
            _liquid[i] = new Particle(Vector2.Zero.cpy(), Vector2.Zero.cpy(), false);
            // index equals the array slot, so the indices kept in _grid, _activeParticles and
            // neighbor lists lead back into _liquid.
            _liquid[i].index = i;
        }

        _delta = new Vector2[200];
        _scaledPositions = new Vector2[200];
        _scaledVelocities = new Vector2[200];

        for (int i = 0; i < 200; i++)
        {
            _delta[i] = Vector2.Zero.cpy();
            _scaledPositions[i] = Vector2.Zero.cpy();
            _scaledVelocities[i] = Vector2.Zero.cpy();
        }

        _grid = new HashMap<Integer, Map<Integer, List<Integer>>>();

        Texture texture = new Texture(Gdx.files.internal("images/fluid/particle.png"));;
        texture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
        _pixel = new Sprite(texture);
        _pixel.setSize(SIZE_OF_PARTICLE,SIZE_OF_PARTICLE);

        fb_ = game_.getMeFrameBuffer(Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
        _random = new Random();
        h_ = new Helper();
    }

    /**
     * Cells are 0.6 units wide; floor sends negative coordinates down, so x = -0.1 lands in cell
     * -1 and x = 1.3 in cell 2, where a plain cast would put -0.1 in cell 0.
     */
    public final int getGridX(float x)
    {
        return (int)Math.floor(x / 0.6f);
    }

    public final int getGridY(float y)
    {
        return (int)Math.floor(y / 0.6f);
    }

    /**
     * Collects the indices of other particles stored in the particle's own cell and the eight
     * around it, using p.ci and p.cj, which must match the cell that holds p.
     */
    public final void findNeighbors(Particle p)
    {
        p.neighborCount = 0;
        // Check the surrounding 3x3 grid cells for neighbors
        for (int i = -1; i < 2; i++)
        {
            for (int j = -1; j < 2; j++)
            {
                int ci = p.ci + i;
                int cj = p.cj + j;
                if (!_grid.containsKey(ci) || !_grid.get(ci).containsKey(cj)) continue;
                List<Integer> cell = _grid.get(ci).get(cj);
                for (int m = 0; m < cell.size(); m++)
                {
                    if (cell.get(m) != p.index)
                    {
                        p.neighbors[p.neighborCount] =cell.get(m);
                        p.neighborCount++;
                    }

                    // Scanning stops once 50 neighbors are recorded, so particles in later cells
                    // are left out.
                    if (p.neighborCount >= 50)
                    {
                        return;
                    }
                }
            }
        }
    }



    /**
     * First pass for one particle: fills its neighbor list, writes its scaled position and
     * velocity, and clears _delta, p and pnear, which the later passes accumulate into; it writes
     * only this particle's slots, so chunks do not collide.
     */
    public final void prepareSimulation(int particleIndex, int coreIndex) {
        HelperParallel helperParallel = h_.helperParallels[coreIndex];
        helperParallel.particle = _liquid[particleIndex];
        // Find the neighbors for all the particles
        findNeighbors(helperParallel.particle);

        _scaledPositions[particleIndex] = VectorHelp.mul(_scaledPositions[particleIndex], helperParallel.particle.position, 55.555557f);
        _scaledVelocities[particleIndex] = VectorHelp.mul(_scaledVelocities[particleIndex], helperParallel.particle.velocity, 55.555557f);
        VectorHelp.copy(_delta[particleIndex], Vector2.Zero);
        _liquid[particleIndex].p = 0;
        _liquid[particleIndex].pnear = 0;

        VectorHelp.copy(helperParallel.particle.oldPosition, helperParallel.particle.position);
    }

    /**
     * Sums density p and near-density pnear over neighbors closer than 50 scaled units (2500 is 50
     * squared), each adding (1 - q/50) squared and cubed; a neighbor at q = 25 adds 0.25 and
     * 0.125. It reads neighbors' scaled positions, which is why it runs as a separate pass after
     * every particle is prepared.
     */
    public final void calculatePressure(int particleIndex, int helperParallelIndex) {
        HelperParallel helperParallel = h_.helperParallels[helperParallelIndex];
        helperParallel.particle = _liquid[particleIndex];
        for (int m = 0; m < helperParallel.particle.neighborCount; m++)
        {
            helperParallel.relativePosition = VectorHelp.minus(helperParallel.relativePosition, _scaledPositions[helperParallel.particle.neighbors[m]], _scaledPositions[particleIndex]);
            float qij2 = VectorHelp.lengthSquared(helperParallel.relativePosition);
            if (qij2 < 2500.0f)
            {
                float qij = (float) Math.sqrt(qij2);
                helperParallel.particle.distances[m] = qij;
                float polar = 1-helperParallel.particle.distances[m] / 50.0f;
                helperParallel.particle.p += polar * polar;
                helperParallel.particle.pnear += polar * polar * polar;
            }
            else
            {
                // Out-of-range neighbors get Float.MAX_VALUE so the distance test in
                // calculateForce skips them; distances stays aligned with neighbors slot by slot.
                helperParallel.particle.distances[m] = Float.MAX_VALUE;
            }
        }
    }

    /**
     * Turns pressure into pairwise pushes: p is offset by 5 and halved, so density below 5 gives
     * negative pressure and pulls neighbors in. Example: p = 7, pnear = 2 and a neighbor at
     * distance 25 give polar 0.5 and factor (1*0.5 + 1)*0.5/50 = 0.015, a push of 0.375 scaled
     * units along the line to the neighbor. Results go into the caller's accumulatedDelta at both
     * indices, and that array is returned.
     */
    public final Vector2[] calculateForce(int particleIndex, Vector2[] accumulatedDelta, int helperParallelIndex) {
        HelperParallel helperParallel = h_.helperParallels[helperParallelIndex];
        helperParallel.particle = _liquid[particleIndex];

        float p = (helperParallel.particle.p - 5.0f) / 2.0f;
        float pnear = helperParallel.particle.pnear / 2.0f;
        // Multiplying by zero clears the running total of this particle's own share.
        helperParallel.change = VectorHelp.mul(helperParallel.change, helperParallel.change, 0);
        for (int i = 0; i < helperParallel.particle.neighborCount; i++)
        {
            helperParallel.relativePosition= VectorHelp.minus(helperParallel.relativePosition, _scaledPositions[helperParallel.particle.neighbors[i]], _scaledPositions[particleIndex]);

            if (helperParallel.particle.distances[i] < 50.0f)
            {

                float polar = 1-helperParallel.particle.distances[i] / 50.0f;
                float factor = (pnear * polar + p) * polar;
                factor /= 2 * helperParallel.particle.distances[i];

                helperParallel.d = VectorHelp.mul(helperParallel.d, helperParallel.relativePosition, factor);

                // Velocity change from viscosity
                helperParallel.relativeVelocity = VectorHelp.minus(helperParallel.relativeVelocity, _scaledVelocities[helperParallel.particle.neighbors[i]], _scaledVelocities[particleIndex]);

                // Viscosity: the neighbor's velocity relative to this one, weighted by polar and
                // the fixed constants, is taken off the push.
                helperParallel.factorTimesRelativeVelocity = VectorHelp.mul(helperParallel.factorTimesRelativeVelocity,helperParallel.relativeVelocity,polar * 0.004f * 0.016666668f);
                helperParallel.d = VectorHelp.minus(helperParallel.d, helperParallel.d,helperParallel.factorTimesRelativeVelocity);

                // The neighbor gets +d, this particle gets -d
                accumulatedDelta[helperParallel.particle.neighbors[i]] = VectorHelp.plus(accumulatedDelta[helperParallel.particle.neighbors[i]],accumulatedDelta[helperParallel.particle.neighbors[i]],helperParallel.d);
                helperParallel.change = VectorHelp.minus(helperParallel.change, helperParallel.change,helperParallel.d);
            }
        }

        // This particle's own share is added once after the loop; the gravity step after it uses
        // the particle's own random vector, and the velocity change is not seen by other chunks,
        // which read only _scaledVelocities in this pass.
        accumulatedDelta[particleIndex] = VectorHelp.plus(accumulatedDelta[particleIndex], accumulatedDelta[particleIndex],helperParallel.change);
        //Add gravity
        helperParallel.particle.velocity = VectorHelp.plus(helperParallel.particle.velocity,helperParallel.particle.velocity,helperParallel.particle.gravity);

        return accumulatedDelta;
    }

    /**
     * Applies the summed _delta to velocity and position, then moves by the new velocity, and
     * re-files the particle in _grid when its cell changes. It mutates the shared HashMaps, so
     * update calls it serially with core 0's scratch.
     */
    public final void moveParticle(int particleIndex, int helperParallelIndex)
    {
        HelperParallel helperParallel = h_.helperParallels[helperParallelIndex];
        helperParallel.particle = _liquid[particleIndex];
        //Move particles according to the velocity changes worked out in calculateForce
        VectorHelp.add(helperParallel.particle.velocity,_delta[particleIndex]);
        VectorHelp.add(helperParallel.particle.position,_delta[particleIndex]);
        VectorHelp.add(helperParallel.particle.position,helperParallel.particle.velocity);
        int newci = getGridX(helperParallel.particle.position.x);
        int newcj = getGridY(helperParallel.particle.position.y);
        if ((helperParallel.particle.ci == newci) && (helperParallel.particle.cj == newcj)) return; // Still in the same grid cell

        //--GRID--
        // Remove it from the old grid cell
        _grid.get(helperParallel.particle.ci).get(helperParallel.particle.cj).remove((Integer)particleIndex);
        // Empty rows and then empty columns are dropped so the grid keeps only occupied cells
        // after a move.
        if (_grid.get(helperParallel.particle.ci).get(helperParallel.particle.cj).size() == 0)
        {
            _grid.get(helperParallel.particle.ci).remove(helperParallel.particle.cj);
            if (_grid.get(helperParallel.particle.ci).size() == 0)
            {
                _grid.remove(helperParallel.particle.ci);
            }
        }
        // Add it to a new grid cell
        if (!_grid.containsKey(newci)) _grid.put(newci,new HashMap<Integer, List<Integer>>());
        if (!_grid.get(newci).containsKey(newcj)) _grid.get(newci).put(newcj,new ArrayList<Integer>(5));
        _grid.get(newci).get(newcj).add(particleIndex);
        // ci and cj are updated together with the grid so findNeighbors and a later removal look
        // in the right cell.
        helperParallel.particle.ci = newci;
        helperParallel.particle.cj = newcj;
    }

    /**
     * Deactivates a particle whose drawn position is off screen: more than 1.5 sprite sizes past
     * either side, more than a sprite above the top, or past the framebuffer height, with y
     * measured downward as draw uses it. Uses core 0's scratch, so it must not overlap the
     * parallel passes.
     */
    public final void removeParticle(int particleIndex)
    {
        HelperParallel helperParallel = h_.helperParallels[0];
        helperParallel.particle = _liquid[particleIndex];
        if (helperParallel.particle.position.x *_scale + SIZE_OF_PARTICLE*1.5f < 0 ||
            helperParallel.particle.position.x *_scale - SIZE_OF_PARTICLE*1.5f > Gdx.graphics.getWidth() ||
            helperParallel.particle.position.y *_scale + SIZE_OF_PARTICLE < 0 ||
            helperParallel.particle.position.y *_scale > fb_.getHeight())
        {
            // The (Integer) cast selects List.remove(Object), which removes the value rather than
            // the element at that position.
            _grid.get(helperParallel.particle.ci).get(helperParallel.particle.cj).remove((Integer)particleIndex);
            helperParallel.particle.alive = false;
            _activeParticles.remove((Integer)helperParallel.particle.index);
            _numActiveParticles--;
        }
    }


    /**
     * Activates up to count dead particles from the pool, capped at 200 active, around _mouse,
     * which callers set in simulation units first. Each gets jitter in [0, 1) on both axes,
     * velocity (0.1, 0) and its own gravity vector, and is added to _grid and _activeParticles.
     */
    public void createParticle(int count)
    {
        for (Particle p : _liquid)
        {
            // The size check comes before adding, so at most count particles are gathered; fewer
            // are gathered when the pool has fewer dead ones.
            if (h_.inactiveParticles.size() >= count) break;
            if (!p.alive) h_.inactiveParticles.add(p);
        }
        for (Particle p : h_.inactiveParticles)
        {
            if ( _numActiveParticles < 200)
            {
                h_.jitter.x = (float)_random.nextDouble() * 1f;
                h_.jitter.y = (float)_random.nextDouble() * 1f;
                // Each component is drawn from [-0.01, 0.01) and pushed to at least 0.002 in size
                // keeping its sign, so -0.001 becomes -0.002.
                p.gravity.x = (float)(_random.nextDouble() * 2) * 0.01f - 0.01f;
                if (Math.abs(p.gravity.x) < 0.002) p.gravity.x = (p.gravity.x < 0 ? -1 : 1) * 0.002f;
                p.gravity.y = (float)(_random.nextDouble() * 2) * 0.01f - 0.01f;
                if (Math.abs(p.gravity.y) < 0.002) p.gravity.y = (p.gravity.y < 0 ? -1 : 1) * 0.002f;
                VectorHelp.copy(p.position, _mouse);
                p.position.add(h_.jitter);
                VectorHelp.defaultValues(p.velocity);
                p.velocity.x = 0.1f;
                VectorHelp.defaultValues(_delta[p.index]);
                p.alive = true;
                p.ci = getGridX(p.position.x);
                p.cj = getGridY(p.position.y);
                if(!_grid.containsKey(p.ci))_grid.put(p.ci,new HashMap<Integer, List<Integer>>());
                if(!_grid.get(p.ci).containsKey(p.cj)) _grid.get(p.ci).put(p.cj,new ArrayList<Integer>());
                _grid.get(p.ci).get(p.cj).add(p.index);
                _activeParticles.add(p.index);
                _numActiveParticles++;
            }
        }
        // Clearing the shared list lets the next call start empty.
        h_.inactiveParticles.clear();
    }

    //--UPDATE--
    public void update()
    {
        // Do the particle simulation
        FluidParallel.For(_numActiveParticles, new FluidParallel.Operation() {
            @Override
            public void perform(int index, int coreIndex) {
                // Each For returns only after all chunks finish, so the pressure pass below sees
                // every particle's neighbors and scaled vectors.
                prepareSimulation(_activeParticles.get(index), coreIndex);
            }
        });
        FluidParallel.For(_numActiveParticles, new FluidParallel.Operation() {
            @Override
            public void perform(int index, int coreIndex) {
                calculatePressure(_activeParticles.get(index), coreIndex);
            }
        });
        FluidParallel.For(_numActiveParticles, new FluidParallel.Operation() {
            @Override
            public void perform(int index, int coreIndex) {
                // Each chunk owns the buffer of its coreIndex, so calculateForce can write at
                // neighbor indices without racing other chunks.
                HelperParallel helperParallel = h_.helperParallels[coreIndex];
                // All 200 entries are zeroed for each particle, since the previous particle's sums
                // were already added to _delta.
                for (Vector2 v : helperParallel.accumulatedDelta) {
                    VectorHelp.defaultValues(v);
                }

                helperParallel.accumulatedDelta = calculateForce(_activeParticles.get(index), helperParallel.accumulatedDelta, coreIndex);
                // Tasks on other cores add into the same _delta, so one adds at a time.
                synchronized (_delta) {
                    // Adds this particle's whole buffer into _delta for every active index,
                    // dividing by 55.555557 to return from scaled to simulation units; entries
                    // other than this particle and its neighbors are zero.
                    for (int i = _numActiveParticles - 1; i >= 0; --i) {
                        int k = _activeParticles.get(i);
                        _delta[k].x += helperParallel.accumulatedDelta[k].x / 55.555557f;
                        _delta[k].y += helperParallel.accumulatedDelta[k].y / 55.555557f;
                    }
                }
            }
        });

        // Serial: moveParticle edits the shared grid maps, so all moves use core 0's scratch one
        // after another.
        for (int i = 0; i < _numActiveParticles; i++)
        {
            moveParticle(_activeParticles.get(i), 0);
        }

        // Backwards, since a removal shifts the particles after it.
        for (int i = _numActiveParticles - 1; i >= 0; i--) {
            removeParticle(_activeParticles.get(i));
        }

    }

    //--DRAW--
    public void draw(Batch batch, GdxTapDrag game)
    {
        // Particles are drawn into the offscreen framebuffer first, cleared to transparent so only
        // this frame's particles feed the water shader.
        fb_.begin();
        batch.begin();
        batch.enableBlending();
        Gdx.gl20.glClearColor(0, 0, 0, 0);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Color color = new Color(0,0,0,0);
        for (int i = 0; i < _numActiveParticles; i++)
        {
            Particle particle = _liquid[_activeParticles.get(i)];
            // Red is fixed while green and blue follow the velocity components, so velocity (0.5,
            // 0) gives color (1, 0.5, 0, 1).
            color.set(1.0f, Math.abs(particle.velocity.x),Math.abs(particle.velocity.y),1.0f);
            batch.setColor(color);
            // Simulation y grows downward, so it is flipped against the framebuffer height;
            // subtracting the half size centers the sprite.
            batch.draw(_pixel, (particle.position.x*_scale - SIZE_OF_PARTICLE_HALF),
                    fb_.getHeight()-(particle.position.y* _scale) - SIZE_OF_PARTICLE_HALF, SIZE_OF_PARTICLE, SIZE_OF_PARTICLE);
        }
        batch.end();
        fb_.end();
        batch.begin();
        batch.end();
        batch.begin();

        batch.setColor(1f,1f,1f,1f);
        // The framebuffer texture is drawn over the full screen through the red or blue shader
        // chosen by the constructor flag.
        if(red_simulation_)batch.setShader(game.getRedWaterShader());
        else batch.setShader(game.getBlueWaterShader());
        batch.enableBlending();
        batch.draw(fb_.getColorBufferTexture(),0, 0, fb_.getWidth(),fb_.getHeight());
        // Restoring the default shader keeps later users of the batch unaffected.
        batch.setShader(null);
        batch.end();

    }

    /**
     * removeParticle and draw read fb_ sizes, so culling and drawing follow the new dimensions.
     */
    public void resize(int width, int height)
    {
        fb_ = game_.getMeFrameBuffer(width,height);
    }
}
