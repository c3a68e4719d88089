/*
 * Builds the raster toolset for the workbench: it creates the analysis plug-ins, initializes each
 * against the plug-in context, adds the option, reference and popup plug-ins, and writes default
 * raster options into the persistent blackboard. It also keeps a "recently used tools" submenu
 * under the Geoprocessing menu. That submenu is rebuilt from a LinkedHashSet of plug-in names that
 * is stored on the persistent blackboard in insertion order. The recent-menu helpers match names
 * only against the static plug-in array that configure fills. The static recentNames field is
 * pointed at the blackboard's set whenever one is found, so in-place edits to it change the
 * persisted entry directly.
 */
package org.galdazo.core.rasterimage.plugin;

import com.vividsolutions.jump.I18N;
import com.vividsolutions.jump.util.Blackboard;
import com.vividsolutions.jump.workbench.Logger;
import com.vividsolutions.jump.workbench.WorkbenchContext;
import com.vividsolutions.jump.workbench.plugin.Extension;
import com.vividsolutions.jump.workbench.plugin.PlugIn;
import com.vividsolutions.jump.workbench.plugin.PlugInContext;
import com.vividsolutions.jump.workbench.ui.OptionsDialog;
import com.vividsolutions.jump.workbench.ui.images.IconLoader;
import com.vividsolutions.jump.workbench.ui.plugin.FeatureInstaller;
import com.vividsolutions.jump.workbench.ui.plugin.PersistentBlackboardPlugIn;
import com.vividsolutions.jump.workbench.ui.task.TaskMonitorManager;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.galdazo.core.rasterimage.plugin.data.ExportRasterToFilePlugIn;
import org.galdazo.core.rasterimage.plugin.data.ImportRasterDataPlugIn;
import org.galdazo.core.rasterimage.plugin.data.ImportVectorDataPlugIn;
import org.galdazo.core.rasterimage.plugin.distance.CostAnalysisPlugIn;
import org.galdazo.core.rasterimage.plugin.distance.CostPathWayPlugIn;
import org.galdazo.core.rasterimage.plugin.distance.DistancesPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.ChannelNetworkPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.DEMByOutletsPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.DEMRecondPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.DistanceToAllOutletsPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.DistanceToOutletPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.DistancesToChannelNetworkPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.FindMainStreamsPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.FindOutletsAndSinksPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.FlowAccumulationPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.FlowDirectionPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.IsochronesPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.RemoveSinkPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.SnapPourPointsPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.SnapPourPointsToDEMPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.WatershedsByOutletsPlugIn;
import org.galdazo.core.rasterimage.plugin.hydrology.WatershedsPlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.CreateColorCompositePlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.CropToValidDataPlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.FocalStatisticsPlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.RemoveHolesPlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.ResampleExtensionPlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.ResampleResolutionPlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.SmoothPlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.SplitColorCompositePlugIn;
import org.galdazo.core.rasterimage.plugin.imageprocessing.reclassify.ReclassRasterPlugIn;
import org.galdazo.core.rasterimage.plugin.lightning.ViewshedMultiplePlugiIn;
import org.galdazo.core.rasterimage.plugin.lightning.VisibilityPlugiIn;
import org.galdazo.core.rasterimage.plugin.math.MathOperatorsPlugIn;
import org.galdazo.core.rasterimage.plugin.math.RasterCalculatorPlugIn;
import org.galdazo.core.rasterimage.plugin.math.RasterScalingPlugIn;
import org.galdazo.core.rasterimage.plugin.math.TruncatePlugIn;
import org.galdazo.core.rasterimage.plugin.math.statistics.StatisticsPlugIn;
import org.galdazo.core.rasterimage.plugin.overlaytools.CropRasterPlugIn;
import org.galdazo.core.rasterimage.plugin.overlaytools.DataOverlayPlugIn;
import org.galdazo.core.rasterimage.plugin.overlaytools.DrapeRasterPlugIn;
import org.galdazo.core.rasterimage.plugin.overlaytools.MosaicPlugIn;
import org.galdazo.core.rasterimage.plugin.overlaytools.SamplePlugIn;
import org.galdazo.core.rasterimage.plugin.overlaytools.WeightedOverlayPlugIn;
import org.galdazo.core.rasterimage.plugin.overlaytools.WeightedSumPlugIn;
import org.galdazo.core.rasterimage.plugin.overlaytools.ZonalStatisticsPlugIn;
import org.galdazo.core.rasterimage.plugin.rasterProperties.HistogramPlugIn;
import org.galdazo.core.rasterimage.plugin.rasterProperties.ViewStatisticPlugIn;
import org.galdazo.core.rasterimage.plugin.rasterProperties.cts.CTSRasterLayerPlugIn;
import org.galdazo.core.rasterimage.plugin.rasterProperties.surface3D.SurfacePlotPlugIn;
import org.galdazo.core.rasterimage.plugin.rasterProperties.warp.WarpingRasterPlugIn;
import org.galdazo.core.rasterimage.plugin.rastercreation.DensityPlugIn;
import org.galdazo.core.rasterimage.plugin.rastercreation.interpolation.DelaunayTriangulationPlugIn;
import org.galdazo.core.rasterimage.plugin.rastercreation.interpolation.IDWInterpolationPlugIn;
import org.galdazo.core.rasterimage.plugin.rastercreation.interpolation.NearestNeighborInterpolationPlugIn;
import org.galdazo.core.rasterimage.plugin.rastercreation.interpolation.SplineInterpolationPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.BandArithmeticIndicesPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.HypsometricPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.LocalMorphometryPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.derivates.AspectPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.derivates.ExtractMinMaxPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.derivates.HillShadePlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.derivates.RealAreaPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.derivates.SlopePlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.indices.TopographicIndicesPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.landformclassification.DikauClassificationPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.landformclassification.HerringtonClassificationPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.landformclassification.ModLindsayPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.landformclassification.PennockClassificationPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.landformclassification.WeissClassificationPlugIn;
import org.galdazo.core.rasterimage.plugin.terrain.landformclassification.WoodClassificationPlugIn;
import org.galdazo.core.rasterimage.ui.DialogComponents;
import org.galdazo.core.rasterimage.utils.PlugInUtils;

/**
 * Extension entry point that holds one instance of each raster tool in its own field and shares
 * the whole set through a static array, so the static menu helpers can reach the tools without an
 * instance.
 */
public class AExtension extends Extension{

	/**
	 * Message bundle named "RasterTools"; menu labels, the options tab title and the version
	 * string are all looked up through it.
	 */
	static I18N i18n= I18N.getInstance("RasterTools"); 
	
	/**
	 * Null until configure runs; afterwards it holds every created tool, and it is the only place
	 * where recent-tool names are resolved back to plug-ins.
	 */
	private static PlugIn[] plugIn;

	private ImportRasterDataPlugIn importRaster;
	private ImportVectorDataPlugIn importVector;
	private ExportRasterToFilePlugIn exportRaster;
	private ViewStatisticPlugIn viewStats;
	private HistogramPlugIn histo;
	private SurfacePlotPlugIn plot;
	private CTSRasterLayerPlugIn cts;	
	private WarpingRasterPlugIn warp;
	private ReclassRasterPlugIn reclass;
	private ResampleExtensionPlugIn resample;
	private ResampleResolutionPlugIn resampleRes;
	private CropToValidDataPlugIn cropValid;
	private CreateColorCompositePlugIn createColors;
	private SplitColorCompositePlugIn splitColors;
	private FocalStatisticsPlugIn focal;
	private RemoveHolesPlugIn removeHoles;
	private SmoothPlugIn smooth;
	private RasterCalculatorPlugIn calculator;
	private MathOperatorsPlugIn math;
	private TruncatePlugIn truncate;
	private RasterScalingPlugIn scale;
	private StatisticsPlugIn stats;
	private BandArithmeticIndicesPlugIn bands;

	private DelaunayTriangulationPlugIn delaunay;
	private IDWInterpolationPlugIn idw;
	private NearestNeighborInterpolationPlugIn nearest;
	private SplineInterpolationPlugIn spline;
	private DensityPlugIn density;
	private CropRasterPlugIn crop2;
	private MosaicPlugIn mosaic;
	private SamplePlugIn sample;
	private DrapeRasterPlugIn drape;
	private ZonalStatisticsPlugIn zonal;
	private DataOverlayPlugIn overlay;
	private WeightedOverlayPlugIn weightedOverlay;
	private WeightedSumPlugIn weightedSum;
	
	private DistancesPlugIn distance;
	private CostAnalysisPlugIn cost;
	private CostPathWayPlugIn path;
	
	private SlopePlugIn slope;
	private AspectPlugIn aspect;
	private HillShadePlugIn hill;
	private LocalMorphometryPlugIn local;
	private TopographicIndicesPlugIn topoIndices;
	private RealAreaPlugIn area;
	private ExtractMinMaxPlugIn minmax;
	
	private DikauClassificationPlugIn dikau;
	private PennockClassificationPlugIn pennock;
	private WoodClassificationPlugIn woods;
	private HerringtonClassificationPlugIn harr;
	private WeissClassificationPlugIn weiss;
	private ModLindsayPlugIn modLindsay;
	private HypsometricPlugIn hyp;
	
	private RemoveSinkPlugIn removeSink;
	private FindOutletsAndSinksPlugIn outlets;
	private DEMRecondPlugIn recon;
	private FlowDirectionPlugIn flow;
	private FlowAccumulationPlugIn flowAcc;
	private SnapPourPointsPlugIn snap1;
	private SnapPourPointsToDEMPlugIn snap2;
	private DEMByOutletsPlugIn demByOutLet;
	private ChannelNetworkPlugIn channels;
	private FindMainStreamsPlugIn mainStream;
	private WatershedsPlugIn water1;
	private WatershedsByOutletsPlugIn water2;

	private DistanceToAllOutletsPlugIn distance1;
	private DistanceToOutletPlugIn distance2;
	private DistancesToChannelNetworkPlugIn distance3;
	private IsochronesPlugIn iso;
	
	private VisibilityPlugiIn visi1;
	private ViewshedMultiplePlugiIn visi2;
	
	/**
	 * Set from the plug-in context at the start of configure.
	 */
	WorkbenchContext wContext;
	
	private Blackboard blackboard;
		
	/**
	 * Blackboard key for the recent-tool names; its text is built from the DialogComponents class
	 * name rather than this class's name.
	 */
	private static final String RECENT_LIST_KEY = DialogComponents.class.getName()
			+ " - RECENT_LIST_KEY";

	/**
	 * Working reference to the recent names, oldest first because a LinkedHashSet keeps insertion
	 * order; it is replaced by the stored set whenever the blackboard holds one.
	 */
	private static LinkedHashSet<String> recentNames = new LinkedHashSet<>(8);

	public String getName() {
		return "Geo Arbores Raster tools - "+"©2024 Alex Example";
	}

	/**
	 * The version text comes from the bundle key, not from a constant in code.
	 */
	public String getVersion() {
		return i18n.get("RasterTools.version");
	}

	public String getMessage() {
		return "Licence GPLv3";
	}

	/**
	 * Same array as plugInArray returns; callers get null if configure has not run yet.
	 */
	public static PlugIn[] getPlugIn() {
		return plugIn;
	}

	/**
	 * Creates every tool, fills the static array, initializes each tool, then adds menus, option
	 * defaults and the options tab, in that order.
	 */
	public void configure(PlugInContext context) throws Exception {
		wContext=context.getWorkbenchContext();
		FeatureInstaller featureInstaller = context.getFeatureInstaller();

		importRaster = new ImportRasterDataPlugIn();
		importVector = new ImportVectorDataPlugIn();
		exportRaster =new ExportRasterToFilePlugIn();
		viewStats = new ViewStatisticPlugIn();
		histo = new HistogramPlugIn();
		plot = new SurfacePlotPlugIn();
		cts = new CTSRasterLayerPlugIn();
		warp=new WarpingRasterPlugIn();
		
		reclass= new ReclassRasterPlugIn();
		resample= new ResampleExtensionPlugIn();
		resampleRes= new ResampleResolutionPlugIn();
		cropValid= new CropToValidDataPlugIn();
		createColors = new CreateColorCompositePlugIn();
		splitColors = new SplitColorCompositePlugIn();
		focal=new FocalStatisticsPlugIn();
		removeHoles= new RemoveHolesPlugIn();
		smooth= new SmoothPlugIn();
		calculator= new RasterCalculatorPlugIn();
		math= new MathOperatorsPlugIn();
		truncate = new TruncatePlugIn(); 
		scale = new RasterScalingPlugIn();
		stats= new StatisticsPlugIn();
		bands = new BandArithmeticIndicesPlugIn();
		
		delaunay = new DelaunayTriangulationPlugIn();
		idw= new IDWInterpolationPlugIn();
		nearest= new NearestNeighborInterpolationPlugIn();
		spline= new SplineInterpolationPlugIn();
		density= new DensityPlugIn();
		crop2 = new CropRasterPlugIn();
		mosaic = new MosaicPlugIn();
		sample = new SamplePlugIn();
		drape=new DrapeRasterPlugIn();
		zonal= new ZonalStatisticsPlugIn();
		overlay = new DataOverlayPlugIn();
		weightedOverlay= new WeightedOverlayPlugIn();
		weightedSum= new WeightedSumPlugIn();
		
		distance = new DistancesPlugIn();
		cost = new CostAnalysisPlugIn();
		path= new CostPathWayPlugIn();
		
		slope = new SlopePlugIn();
		aspect= new AspectPlugIn();
		hill = new HillShadePlugIn();
		local = new LocalMorphometryPlugIn();
		topoIndices = new TopographicIndicesPlugIn();
		area = new RealAreaPlugIn();
		minmax = new ExtractMinMaxPlugIn();
		
		dikau= new DikauClassificationPlugIn();
		pennock= new PennockClassificationPlugIn();
		woods= new WoodClassificationPlugIn();
		harr= new HerringtonClassificationPlugIn();
		weiss= new WeissClassificationPlugIn();
		modLindsay= new ModLindsayPlugIn();
		hyp= new HypsometricPlugIn();
		
		removeSink= new RemoveSinkPlugIn();
		outlets= new FindOutletsAndSinksPlugIn();
		recon= new DEMRecondPlugIn();
		flow= new FlowDirectionPlugIn();
		flowAcc= new FlowAccumulationPlugIn();
		snap1= new SnapPourPointsPlugIn();
		snap2= new SnapPourPointsToDEMPlugIn();
		demByOutLet= new DEMByOutletsPlugIn();
		channels = new ChannelNetworkPlugIn();
		mainStream = new FindMainStreamsPlugIn();
		water1= new WatershedsPlugIn();
		water2 = new WatershedsByOutletsPlugIn();
		
		distance1 = new DistanceToAllOutletsPlugIn();
		distance2 = new DistanceToOutletPlugIn();
		distance3= new DistancesToChannelNetworkPlugIn();
		iso= new IsochronesPlugIn();		
		
		visi1= new VisibilityPlugiIn();
		visi2= new  ViewshedMultiplePlugiIn();
			
		plugIn = new PlugIn[] { 
				importRaster, 
				importVector, 
				exportRaster,
				viewStats,
				histo,
				plot,
				cts,	
				warp,
				
				reclass,
				resample,
				resampleRes,
				cropValid,
				createColors,
				splitColors,
				focal,
				removeHoles,
				smooth,
				calculator,
				math,
				truncate,
				scale,
				stats,
				bands,
				delaunay,
				idw,
				nearest,
				spline,
				density,
				crop2,
				mosaic,
				sample,
				zonal,
				overlay,
				drape,
				weightedOverlay,
				weightedSum,
				distance,
				cost,
				path,
	
				slope,
				aspect,
				hill,
				local,
				topoIndices,
				area,
				minmax,
				
				dikau,
				pennock,
				woods,
				harr,
				weiss,
				modLindsay,
				hyp,
				
				outlets,
				removeSink,
				recon,
				flow,
				flowAcc,
				snap1,
				snap2,
				demByOutLet,
				channels,
				mainStream,
				water1,
				water2,
				
				distance1,
				distance2,
				distance3,
				iso,
				visi1,
				visi2,
				
		};
		// Initialization follows array order; configure declares Exception and has no catch here,
		// so a failing tool stops configure, and the menus, defaults and options tab after this
		// loop are never added.
		for (int i=0;i<plugIn.length;i++) {
			plugIn[i].initialize(context);
		}
		
		// Puts a separator into the Geoprocessing menu after the tool entries and before the
		// option, reference and popup plug-ins add theirs.
		featureInstaller.addMenuSeparator(	new String[] { i18n.get("Geoprocessing") });
		new RasterOptionPlugIn().initialize(context);
		new ReferencesPlugIn().initialize(context);
		new PopupMenuPlugIn().initialize(context);

		// Runs after the array is filled and initialized, because loadRecentPlugIns resolves
		// stored names by looking them up in that array.
		initializeRecentMenu(context);

		// default values for the raster options, only when not yet stored
		Blackboard blackboard= PersistentBlackboardPlugIn.get(context.getWorkbenchContext());
		// Each default is written only when its key is absent, so a value chosen in an earlier
		// session, for example a HYDRO value other than "D8", is kept as it is.
		if(Objects.isNull(blackboard.get(RasterOptionsPanel.FOLDER_PANEL))) {
			blackboard.put(RasterOptionsPanel.FOLDER_PANEL, true);
		}
		if(Objects.isNull(blackboard.get(RasterOptionsPanel.HYDRO))) {
			blackboard.put(RasterOptionsPanel.HYDRO, "D8"  );
		}
		if(Objects.isNull(blackboard.get(RasterOptionsPanel.COMPRESSION))) {
			blackboard.put(RasterOptionsPanel.COMPRESSION, "NO"  );
		}
		if(Objects.isNull(blackboard.get(RasterOptionsPanel.NEIGHBORHOOD))) {
			blackboard.put(RasterOptionsPanel.NEIGHBORHOOD, "SQUARE");
		}
		if(Objects.isNull(blackboard.get(DialogComponents.FILE_CHOOSER_DIRECTORY_KEY))) {
			// The file chooser starts in the user's home directory until another folder has been
			// stored under this key.
			blackboard.put(DialogComponents.FILE_CHOOSER_DIRECTORY_KEY, System.getProperty("user.home"));
		}
				
		// Registers RasterOptionsPanel as a tab of the shared options dialog, with a bundle title
		// and an icon loaded by file name.
		OptionsDialog.instance(context.getWorkbenchContext().getWorkbench()).addTab(i18n.get("RasterOptionPanel"), 
				IconLoader.icon("mapSv2_13.png"), new RasterOptionsPanel());
	}
	
	/**
	 * Returns the same static array as getPlugIn, so both accessors see the same instances.
	 */
	public static PlugIn[] plugInArray() {
		return plugIn;
}
	/**
	 * Returns the "Recently-used-tools" submenu of the Geoprocessing menu. emptyRecentMenu and
	 * addRecentPlugIn clear the returned menu and then refill it through initializeRecentMenu, so
	 * a rebuild depends on this call handing back the menu that is already installed.
	 */
	public static JMenu createRecentMenu(PlugInContext context) {
		FeatureInstaller featureInstaller = context.getFeatureInstaller();
		JMenu rasterMenu = featureInstaller.menuBarMenu(i18n.get("Geoprocessing"));
		JMenu recentMenu = new JMenu(i18n.get("Recently-used-tools"));
		// When the bar has no Geoprocessing menu, the new recent menu is given a mnemonic and
		// placed on the bar as a top-level menu, and the submenu path below is then created inside
		// it.
		if (rasterMenu == null) {
			rasterMenu = FeatureInstaller.installMnemonic(recentMenu, featureInstaller.menuBar());
			featureInstaller.menuBar().add(rasterMenu);
		
		}
		return (JMenu) featureInstaller.createMenusIfNecessary(FeatureInstaller.wrapMenu(rasterMenu),	new String[] { i18n.get("Recently-used-tools") }).getWrappee();
	}
	
	/**
	 * Clears the menu items, empties the stored name set in place, and rebuilds the menu, which
	 * then shows only the clean item, a separator and the disabled placeholder.
	 */
	public static void emptyRecentMenu(PlugInContext context) {
		AExtension.createRecentMenu(context).removeAll();
		Blackboard blackboard=PersistentBlackboardPlugIn.get(context.getWorkbenchContext());
		Object stored=blackboard.get(RECENT_LIST_KEY);
		// Only a LinkedHashSet under the key is touched; with no value or another type, the
		// blackboard is left unchanged and only the menu is rebuilt.
		if(stored != null& stored instanceof LinkedHashSet<?>) {
			recentNames=(LinkedHashSet<String>) stored;
			if(! recentNames.isEmpty()) {
				recentNames.removeAll(recentNames);
				}			
		}
		initializeRecentMenu(context);
	}
	
	/**
	 * Appends the clean action, a separator and then either the recent tools or a disabled
	 * placeholder. It does not clear the menu itself, so every caller except the first one in
	 * configure clears the menu first.
	 */
	public static void initializeRecentMenu(PlugInContext context) {
		JMenu recentMenu=AExtension.createRecentMenu(context);
		// The clean action keeps the context passed here and uses it for every later
		// clear-and-rebuild.
		JMenuItem clean =new JMenuItem(new AbstractAction(i18n.get("Clean-recent-list")) {				
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(final ActionEvent arg0) {	
				emptyRecentMenu(context);							
			}			
		});
		recentMenu.add(clean);
		recentMenu.addSeparator();
		Blackboard blackboard=PersistentBlackboardPlugIn.get(context.getWorkbenchContext());
		Object stored=blackboard.get(RECENT_LIST_KEY);
		// true once at least one recent tool has been listed
		boolean listed=false;
		if(stored != null& stored instanceof LinkedHashSet<?>) {
			recentNames=(LinkedHashSet<String>) stored;
			// Nulls are removed from the stored set itself, so the persisted entry is cleaned too.
			recentNames.removeIf(Objects::isNull);
			if(! recentNames.isEmpty()) {
				loadRecentPlugIns(context, recentNames, recentMenu);
				listed=true;
			}			
		}
		// The placeholder appears when nothing valid is stored or the set is empty after null
		// removal. When names are present but none matches a plug-in, listed is still true, so
		// only the clean item and the separator remain.
		if (! listed) {
			JMenuItem emptyItem=new JMenuItem(i18n.get("Empty"));
			emptyItem.setEnabled(false);
			recentMenu.add(emptyItem);
		}
	}


	/**
	 * Reverses the names so the newest comes first, collects the plug-ins whose getName is among
	 * them, then adds items in newest-first order. For example, a stored order of Slope, Aspect,
	 * HillShade gives menu items HillShade, Aspect, Slope. Names with no matching plug-in are
	 * skipped. A lookup failure, such as the array still being null, is logged, and the item loop
	 * runs with whatever was collected before it.
	 */
	public static void loadRecentPlugIns(PlugInContext context, LinkedHashSet<String> names, JMenu recentMenu) {
		// One task monitor manager is shared by every item created in this call.
		TaskMonitorManager manager = new TaskMonitorManager();
		List <String> newestFirst=new ArrayList<String>(names);
		List<PlugIn> recentPlugIns=new ArrayList<PlugIn>();
		// most recently used first
		Collections.reverse(newestFirst);
		try {
			for(int i=0; i<newestFirst.size();i++) {
				if(Objects.isNull(newestFirst.get(i))) {
					newestFirst.remove(i);
				}
			}
			for(int i=0; i<plugIn.length; i++) {
				if(newestFirst.contains(plugIn[i].getName())) {
					recentPlugIns.add(plugIn[i]);
				}
			}
		} catch (Exception e) {
			Logger.error(e);			
		}
			
		// The outer loop over names fixes the menu order; the inner loop finds the matching
		// plug-in, and two plug-ins with the same name would each get an item.
		for(int i=0; i< newestFirst.size();i++) {
			for(int j=0; j< recentPlugIns.size();j++) {
				if (newestFirst.get(i).equals(recentPlugIns.get(j).getName())) {
				// Each item is labelled with the plug-in name and runs that plug-in through
				// PlugInUtils with the workbench context and the shared manager.
				JMenuItem	item= FeatureInstaller.installMnemonic(new JMenuItem(recentPlugIns.get(j).getName()), recentMenu);
				item.addActionListener(PlugInUtils.toActionListener(recentPlugIns.get(j), context.getWorkbenchContext(),
						manager));
					
							
					recentMenu.add(item);
				}
			}
		
		}
		
	}
	
	/**
	 * Records a tool as recently used and rebuilds the menu. A name already in the set keeps its
	 * position, so using a listed tool again does not move it to the top.
	 */
	public static void addRecentPlugIn(PlugIn plugIn,PlugInContext context) {
		String emptyLabel=i18n.get("Empty");
		Blackboard blackboard=PersistentBlackboardPlugIn.get(context.getWorkbenchContext());
		Object stored=blackboard.get(RECENT_LIST_KEY);
		if((stored != null) & (stored instanceof LinkedHashSet<?>)) {
			recentNames=(LinkedHashSet<String>) stored;
			// The localized "Empty" text is dropped if it was ever stored, so the placeholder
			// label never shows up as a tool entry.
			if(recentNames.contains(emptyLabel)) {
				recentNames.remove(emptyLabel);
			}
						
		} else {
			recentNames=new LinkedHashSet<String>();			
			// The new set is stored at once, so the in-place changes below apply to the
			// blackboard's own object.
			blackboard.put(RECENT_LIST_KEY, recentNames);
		}
		if(! recentNames.contains(plugIn.getName())) {
			try {
				// Arrays.asList allows a null element here, so this call removes both the empty
				// string and null; removeIf then clears any remaining nulls.
				recentNames.removeAll(Arrays.asList("",null));
				recentNames.removeIf(Objects::isNull);
				// drop the oldest entries so that at most ten are kept
				while(recentNames.size() > 9) {
					// The first element of the iterator is the oldest entry because of insertion
					// order. For example, with ten names A to J, A is removed, leaving nine, and
					// the new name makes ten again and is shown first.
					recentNames.remove(recentNames.iterator().next());
				}
				recentNames.add(plugIn.getName());
				// Stored again after the change, so the blackboard holds this set even when it was
				// created above.
				blackboard.put(RECENT_LIST_KEY, recentNames);
			} catch (Exception e) {
				// A failure is only logged; the menu below is still rebuilt from whatever the set
				// holds.
				Logger.error(e);
			}
		}
		// The existing items are cleared first because initializeRecentMenu only appends.
		createRecentMenu(context).removeAll();
		initializeRecentMenu(context);
	}

}
