package net.cydanex.headhuntermod.item;

/**
 * Used like the basic guidebook: GuidebookBasicRightclickedProcedure swaps either book for its
 * written edition.
 */
public class GuidebookIntermediateItem extends GuidebookBasicItem {
}
