#!/usr/bin/env python3
"""Placeholder art for the freestyle editor (src/main/assets): backgrounds, border pieces and
layout thumbnails (drawn from the same placement as lib_scrapbook Compose.place)."""
import math, os, subprocess

A = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets')

def conv(args, out):
    os.makedirs(os.path.dirname(out), exist_ok=True)
    subprocess.check_call(['convert'] + args + ['-strip', out])

# 17 backgrounds: thumbnail, square and 4:5 picture, one hue each
for i in range(1, 18):
    col = 'hsl(%d,60%%,70%%)' % (i * 21 % 360)
    conv(['-size', '64x64', 'xc:' + col], f'{A}/background/thumb/bg_{i}.png')
    conv(['-size', '100x100', 'xc:' + col], f'{A}/background/11/bg_{i}.png')
    conv(['-size', '100x125', 'xc:' + col], f'{A}/background/45/bg_{i}.png')

# 9 borders of nine pieces (thumb + 4 corners + 4 edges)
for i in range(1, 10):
    col = 'hsl(%d,70%%,40%%)' % (i * 40 % 360)
    d = f'{A}/border/border_{i}'
    conv(['-size', '64x64', 'xc:white', '-fill', 'none', '-stroke', col, '-strokewidth', '10',
          '-draw', 'rectangle 5,5 58,58'], f'{d}/thumb.png')
    for corner in ('top_left', 'top_right', 'bottom_left', 'bottom_right'):
        conv(['-size', '80x80', 'xc:' + col], f'{d}/{corner}.png')
    for edge in ('left', 'right'):
        conv(['-size', '40x60', 'xc:' + col], f'{d}/{edge}.png')
    for edge in ('top', 'bottom'):
        conv(['-size', '60x40', 'xc:' + col], f'{d}/{edge}.png')

def place(index, count, i, w, h):
    mn = min(w, h)
    t = i / (count - 1) if count > 1 else 0.5
    if index == 1:
        return w * (0.3 + 0.4 * t), h * (0.3 + 0.4 * t), mn * (0.55 if count > 1 else 0.8), -8 + 16 * t
    if index == 2:
        a = 2 * math.pi * i / count - math.pi / 2
        r = mn * 0.28 if count > 1 else 0
        return w / 2 + math.cos(a) * r, h / 2 + math.sin(a) * r, mn * (0.42 if count > 1 else 0.75), math.degrees(a + math.pi / 2) / 10
    if index == 3:
        return w * (0.3 + 0.4 * t), h * 0.55, mn * 0.6, (-20 + 40 * t) if count > 1 else 0
    if index == 4:
        if i == 0 or count == 1:
            return w / 2, h * (0.5 if count == 1 else 0.38), mn * 0.62, 0
        u = (i - 1) / (count - 2) if count > 2 else 0.5
        return w * (0.2 + 0.6 * u), h * 0.8, mn * min(0.32, 0.9 / (count - 1)), 6 if i % 2 == 0 else -6
    if index == 5:
        return w * (0.38 if i % 2 == 0 else 0.62), h * (0.15 + 0.7 * t if count > 1 else 0.5), min(w * 0.6, h * 1.4 / count), -5 if i % 2 == 0 else 5
    cols = math.ceil(math.sqrt(count)); rows = math.ceil(count / cols)
    cw, ch = w / cols, h / rows
    return cw * (i % cols + 0.5), ch * (i // cols + 0.5), min(cw, ch) * 0.9, -3 if i % 2 == 0 else 3

# layout_<n>: one thumbnail per compose (3 for one photo, 6 otherwise), photos as grey cards
for n in range(1, 10):
    for k in range(3 if n == 1 else 6):
        draw = []
        for i in range(n):
            cx, cy, side, deg = place(k, n, i, 64, 64)
            hw, hh = side / 2, side * 0.4
            r = math.radians(deg)
            pts = []
            for x, y in ((-hw, -hh), (hw, -hh), (hw, hh), (-hw, hh)):
                pts.append('%.1f,%.1f' % (cx + x * math.cos(r) - y * math.sin(r), cy + x * math.sin(r) + y * math.cos(r)))
            draw += ['-fill', 'hsl(%d,50%%,55%%)' % (i * 40 % 360), '-draw', 'polygon ' + ' '.join(pts)]
        conv(['-size', '64x64', 'xc:white', '-stroke', 'white', '-strokewidth', '1'] + draw, f'{A}/layout/layout_{n}/{k}.png')
